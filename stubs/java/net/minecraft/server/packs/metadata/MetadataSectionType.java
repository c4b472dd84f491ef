// Stand-in for Minecraft's MetadataSectionType: names a section of a pack's metadata.
package net.minecraft.server.packs.metadata;

public record MetadataSectionType<T>(String name) {
}
