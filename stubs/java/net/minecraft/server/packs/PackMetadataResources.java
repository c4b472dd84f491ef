// Stand-in for Minecraft's PackMetadataResources: a pack's location and metadata sections.
package net.minecraft.server.packs;

import net.minecraft.server.packs.metadata.MetadataSectionType;

public interface PackMetadataResources {
    <T> T getMetadataSection(MetadataSectionType<T> type);

    PackLocationInfo location();
}
