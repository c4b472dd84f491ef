// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: edits one tab's entry list.
package net.neoforged.neoforge.event;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, List<ItemStack> entries) {
        this.tabKey = tabKey;
        this.entries = entries;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    /** The tab's entries, compared by item. */
    public Set<ItemStack> getParentEntries() {
        Set<ItemStack> set = new TreeSet<>(Comparator.comparing(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())));
        set.addAll(entries);
        return set;
    }

    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        // The visibility is ignored here and the stack always joins the tab's list; NeoForge uses
        // it to choose between the tab and its search list.
        entries.add(stack);
    }

    public void insertAfter(ItemStack existing, ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getItem() == existing.getItem()) {
                entries.add(i + 1, stack);
                return;
            }
        }
        throw new IllegalArgumentException("Itemstack " + existing + " does not exist in tab's list");
    }
}
