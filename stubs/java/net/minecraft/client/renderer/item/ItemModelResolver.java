// Stand-in for Minecraft's ItemModelResolver: handed to item models, unused by the stand-in.
package net.minecraft.client.renderer.item;

public class ItemModelResolver {
}
