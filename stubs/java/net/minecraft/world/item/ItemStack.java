// Stand-in for Minecraft's ItemStack: an item and a count, with an enchantment glint or not.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private final int count;
    private boolean foil;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /**
     * Returns null for EMPTY here; Minecraft returns air for empty stacks.
     */
    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public boolean is(Item other) {
        return item == other;
    }

    public boolean hasFoil() {
        return foil;
    }

    /** Stands in for an enchantment or a glint override, the things that make a stack shine. */
    public void setFoil(boolean foil) {
        this.foil = foil;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
