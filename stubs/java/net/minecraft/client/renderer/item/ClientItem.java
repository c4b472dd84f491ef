// Stand-in for Minecraft's ClientItem: an item's unbaked model and properties.
package net.minecraft.client.renderer.item;

public record ClientItem(ItemModel.Unbaked model, Properties properties) {
    public record Properties(boolean handAnimationOnSwap) {
        public static final Properties DEFAULT = new Properties(true);
    }
}
