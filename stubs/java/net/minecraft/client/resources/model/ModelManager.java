// Stand-in for Minecraft's ModelManager: a plain cube model for every block state, each block its own atlas sprite,
// offered to mods through ModelEvent.ModifyBakingResult before use.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ModelEvent;

/**
 * Bakes one single-sprite cube for every block state, with sprites laid out 64 to a row, instead
 * of loading models from resource packs as the game does. Item models exist only where
 * ModifyBakingResult handlers add them.
 */
public class ModelManager {
    private static final int ATLAS_SIZE = 64;

    private BakingResult result = new BakingResult(Map.of(), Map.of());

    public record BakingResult(Map<BlockState, BlockStateModel> blockStateModels, Map<Identifier, ItemModel> itemStackModels) {
    }

    public void bake(IEventBus modBus) {
        BakingResult baking = new BakingResult(new HashMap<>(), new HashMap<>());
        int index = 0;
        for (Block block : BuiltInRegistries.BLOCK) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            float u = (float) (index % ATLAS_SIZE) / ATLAS_SIZE;
            float v = (float) (index++ / ATLAS_SIZE) / ATLAS_SIZE;
            TextureAtlasSprite sprite = new TextureAtlasSprite(Identifier.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath()),
                    u, u + 1F / ATLAS_SIZE, v, v + 1F / ATLAS_SIZE);
            Material.Baked material = new Material.Baked(sprite, false);
            BlockStateModel cube = () -> material;
            for (BlockState state : block.getStateDefinition().getPossibleStates()) baking.blockStateModels().put(state, cube);
        }
        modBus.post(new ModelEvent.ModifyBakingResult(baking));
        result = baking;
    }

    public BlockStateModelSet getBlockStateModelSet() {
        return new BlockStateModelSet(result.blockStateModels());
    }

    public ItemModel getItemModel(Identifier id) {
        return result.itemStackModels().get(id);
    }
}
