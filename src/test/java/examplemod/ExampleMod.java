/*
 * Registers six plain blocks under the examplemod namespace, and a block item for each, so the
 * panel mod's discovery has a second mod's wood families to find. The constructor adds one
 * listener to the mod bus. That listener runs for every registry event but acts only on the block
 * and item registries. Because each item looks up its block by the same id, the block registry
 * event must come before the item one.
 */
package examplemod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.RegisterEvent;

/** A second mod on the test class path: a maple family with bark, and a bark-only ghost family. */
@Mod("examplemod")
public class ExampleMod {
    /**
     * Each name that starts with stripped_ pairs with the name before it; the ghost pair has only
     * wood and stripped wood, with no log.
     */
    static final String[] BLOCKS = {"maple_log", "stripped_maple_log", "maple_wood", "stripped_maple_wood", "ghost_wood", "stripped_ghost_wood"};

    public ExampleMod(IEventBus modBus, ModContainer container) {
        modBus.addListener(ExampleMod::onRegister);
    }

    private static void onRegister(RegisterEvent event) {
        for (String name : BLOCKS) {
            Identifier id = Identifier.fromNamespaceAndPath("examplemod", name);
            if (event.getRegistryKey().equals(Registries.BLOCK)) {
                ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
                Registry.register(BuiltInRegistries.BLOCK, key, new Block(BlockBehaviour.Properties.of().setId(key)));
            } else if (event.getRegistryKey().equals(Registries.ITEM)) {
                ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
                // orElseThrow makes item registration fail if the block with the same id was not
                // registered first.
                Block block = BuiltInRegistries.BLOCK.getOptional(id).orElseThrow();
                Registry.register(BuiltInRegistries.ITEM, key, new BlockItem(block, new Item.Properties().setId(key).useBlockDescriptionPrefix()));
            }
        }
    }
}
