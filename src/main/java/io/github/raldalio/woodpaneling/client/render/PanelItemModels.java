/*
 * Adds client item definitions for panel items to a map keyed by item id, with one entry per wood
 * family. Because putIfAbsent is used, an entry already present for that id is kept, not replaced.
 * Each added entry holds an Unbaked record that has no model dependencies. Baking that record
 * ignores the context and the transform and returns a new PanelItemModel for the family's panel.
 */
package io.github.raldalio.woodpaneling.client.render;

import com.mojang.serialization.MapCodec;

import io.github.raldalio.woodpaneling.block.PanelBlock;
import io.github.raldalio.woodpaneling.wood.PanelRegistry;
import io.github.raldalio.woodpaneling.wood.WoodFamily;

import java.util.Map;

import net.minecraft.client.renderer.item.ClientItem;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.resources.model.ResolvableModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

import org.joml.Matrix4fc;

/**
 * Client item entries for all panels: for every wood family without an entry, one that bakes
 * to a {@link PanelItemModel}.
 */
public final class PanelItemModels {
    private PanelItemModels() {}

    public static void inject(Map<Identifier, ClientItem> contents) {
        for (WoodFamily family : PanelRegistry.families()) {
            Identifier id = BuiltInRegistries.ITEM.getKey(family.panelItem());
            contents.putIfAbsent(id, new ClientItem(new Unbaked(family.panel()), ClientItem.Properties.DEFAULT));
        }
    }

    private record Unbaked(PanelBlock panel) implements ItemModel.Unbaked {
        @Override
        public MapCodec<? extends ItemModel.Unbaked> type() {
            // The unit codec encodes no fields and always decodes to this very instance.
            return MapCodec.unit(this);
        }

        @Override
        public void resolveDependencies(ResolvableModel.Resolver resolver) {}

        @Override
        public ItemModel bake(ItemModel.BakingContext context, Matrix4fc transform) {
            return new PanelItemModel(panel);
        }
    }
}
