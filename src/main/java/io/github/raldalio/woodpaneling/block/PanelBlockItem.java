/*
 * Block item that reports its panel block's display name instead of its own.
 */
package io.github.raldalio.woodpaneling.block;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Block item whose name is its panel block's name.
 */
public class PanelBlockItem extends BlockItem {
	public PanelBlockItem(PanelBlock block, Item.Properties props) {
		super(block, props);
	}

	@Override
	public Component getName(ItemStack stack) {
		// The cast holds because the constructor accepts only a PanelBlock.
		return ((PanelBlock) getBlock()).getName();
	}
}
