// Stand-in for Minecraft's CreativeModeTab: the entries the tab was built with.
package net.minecraft.world.item;

import java.util.List;

public class CreativeModeTab {
    private final List<ItemStack> displayItems;

    public CreativeModeTab(List<ItemStack> displayItems) {
        this.displayItems = List.copyOf(displayItems);
    }

    public List<ItemStack> getDisplayItems() {
        return displayItems;
    }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }
}
