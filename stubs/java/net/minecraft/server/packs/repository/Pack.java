// Stand-in for Minecraft's Pack: a pack's location, how to open it, its metadata and its place in the order.
package net.minecraft.server.packs.repository;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackMetadataResources;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.world.flag.FeatureFlagSet;

public record Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selectionConfig) {
    /**
     * This gives a stream of resources here, unlike Minecraft's open, which returns a single
     * PackResources.
     */
    public Stream<PackResources> open() {
        return resources.openResources(location, metadata);
    }

    public interface ResourcesSupplier {
        PackMetadataResources openMetadata(PackLocationInfo info);

        Stream<PackResources> openResources(PackLocationInfo info, Metadata metadata);
    }

    public record Metadata(Component description, PackCompatibility compatibility, FeatureFlagSet requestedFeatures, List<String> overlays) {
    }

    public enum Position { TOP, BOTTOM }
}
