// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its tests use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().noCollision());
    public static final Block STONE = register("stone");
    public static final Block OAK_PLANKS = register("oak_planks");
    /**
     * The logs, woods, stems, hyphae and bamboo block are plain blocks here with no axis property,
     * unlike Minecraft, where they are rotatable pillars.
     */
    public static final Block OAK_LOG = register("oak_log");
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log");
    public static final Block OAK_WOOD = register("oak_wood");
    public static final Block STRIPPED_OAK_WOOD = register("stripped_oak_wood");
    public static final Block CRIMSON_STEM = register("crimson_stem");
    public static final Block STRIPPED_CRIMSON_STEM = register("stripped_crimson_stem");
    public static final Block CRIMSON_HYPHAE = register("crimson_hyphae");
    public static final Block STRIPPED_CRIMSON_HYPHAE = register("stripped_crimson_hyphae");
    public static final Block BAMBOO_BLOCK = register("bamboo_block");
    public static final Block STRIPPED_BAMBOO_BLOCK = register("stripped_bamboo_block");

    private Blocks() {
    }

    private static Block register(String name) {
        return register(name, BlockBehaviour.Properties.of());
    }

    private static Block register(String name, BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(properties.setId(key)));
    }
}
