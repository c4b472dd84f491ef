/*
 * On the ModifyBakingResult event, replaces the baked models of every registered wood family.
 * Every possible state of a family's panel block maps to one shared PanelBlockModelNeo, and the
 * panel item's id maps to a new PanelItemModel. Unlike PanelItemModels.inject, put overwrites any
 * model already baked for those keys.
 */
package io.github.raldalio.woodpaneling.client.render;

import io.github.raldalio.woodpaneling.wood.PanelRegistry;
import io.github.raldalio.woodpaneling.wood.WoodFamily;

import java.util.Map;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.event.ModelEvent;

/**
 * Neo model assignment: {@link PanelBlockModelNeo} for all panel states and a
 * {@link PanelItemModel} for each panel item.
 */
public final class PanelModelsNeo {
    private PanelModelsNeo() {}

    public static void onModifyBakingResult(ModelEvent.ModifyBakingResult event) {
        Map<BlockState, BlockStateModel> blockModels = event.getBakingResult().blockStateModels();
        Map<Identifier, ItemModel> itemModels = event.getBakingResult().itemStackModels();
        for (WoodFamily family : PanelRegistry.families()) {
            PanelBlockModelNeo blockModel = new PanelBlockModelNeo(family.panel());
            // A single instance can serve all states because the model reads the state and
            // neighbours only when collectParts is called.
            for (BlockState state : family.panel().getStateDefinition().getPossibleStates()) blockModels.put(state, blockModel);

            ItemModel itemModel = new PanelItemModel(family.panel());
            itemModels.put(BuiltInRegistries.ITEM.getKey(family.panelItem()), itemModel);
        }
    }
}
