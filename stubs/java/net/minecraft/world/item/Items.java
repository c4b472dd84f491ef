// Stand-in for Minecraft's Items: a block item for each vanilla block, and an iron axe.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item OAK_PLANKS;
    public static final Item IRON_AXE;

    static {
        Block air = Blocks.AIR;
        for (Block block : BuiltInRegistries.BLOCK) {
            // Air is skipped, so it gets no item here, unlike Minecraft, which registers an air
            // item.
            if (block == air) continue;
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, BuiltInRegistries.BLOCK.getKey(block));
            Registry.register(BuiltInRegistries.ITEM, key,
                    new BlockItem(block, new Item.Properties().setId(key).useBlockDescriptionPrefix()));
        }
        OAK_PLANKS = Blocks.OAK_PLANKS.asItem();
        ResourceKey<Item> axe = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace("iron_axe"));
        IRON_AXE = Registry.register(BuiltInRegistries.ITEM, axe, new AxeItem(new Item.Properties().setId(axe)));
    }

    private Items() {
    }
}
