package io.github.raldalio.woodpaneling.wood;

import io.github.raldalio.woodpaneling.WoodPanelingMod;
import io.github.raldalio.woodpaneling.block.PanelBlock;
import io.github.raldalio.woodpaneling.block.PanelBlockItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

/**
 * Discovers wood families from strip pairs (block -> stripped block) and registers a panel
 * block and item for each family that has a log variant.
 *
 * <p>Discovery fills a pending list; {@link #registerPendingBlocks()} and
 * {@link #registerPendingItems()} then turn the pending entries into registered panels.
 */
public final class PanelRegistry {
    private PanelRegistry() {}

    private static final List<WoodFamily> FAMILIES = new ArrayList<>();
    private static final Set<String> REGISTERED_KEYS = new HashSet<>();

    // Keyed by the log input and, when present, the bark input of each family.
    private static final Map<Block, WoodFamily> FAMILY_BY_STRIP_INPUT = new IdentityHashMap<>();

    // Strip inputs that are bark variants; these yield more panels per strip.
    private static final Set<Block> BARK_INPUTS = Collections.newSetFromMap(new IdentityHashMap<>());

    // A discovered family waiting for its block and item to be registered.
    private static final class Pending {
        final String namespace;
        final String base;
        final Block log;
        final Block strippedLog;
        final Block wood;          // null if no bark variant
        final Block strippedWood;  // null if no bark variant
        PanelBlock panel;

        Pending(String namespace, String base, Block log, Block strippedLog,
                Block wood, Block strippedWood) {
            this.namespace = namespace;
            this.base = base;
            this.log = log;
            this.strippedLog = strippedLog;
            this.wood = wood;
            this.strippedWood = strippedWood;
        }

        Identifier panelId() {
            // X_panel for the minecraft namespace, <namespace>_X_panel for any other namespace.
            boolean vanilla = "minecraft".equals(namespace);
            // For example base "oak" gives woodpaneling:oak_panel, and a non-minecraft namespace
            // "foo" gives woodpaneling:foo_oak_panel.
            return Identifier.fromNamespaceAndPath("woodpaneling",
                    (vanilla ? base : namespace + "_" + base) + "_panel");
        }
    }

    private static final List<Pending> PENDING = new ArrayList<>();

    public static void bootstrap(Map<Block, Block> strippables) {
        discover(strippables);
        registerPendingBlocks();
        registerPendingItems();
    }

    /**
     * Discovers families by the {@code stripped_} naming convention in the current block
     * registry and registers panels for any new ones.
     */
    public static void bootstrapDiscovered() {
        discoverByNamingConvention();
        registerPendingBlocks();
        registerPendingItems();
    }

    /**
     * Discovers families by naming convention without registering anything yet.
     */
    public static void discoverAll() {
        discoverByNamingConvention();
    }

    /**
     * True if a block named {@code stripped_<path>} exists in the same namespace as this block.
     */
    public static boolean isNamedStrippable(Block block) {
        // Both the prefix and the path come from the block's own registry id, so this stays in the
        // same namespace.
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return BuiltInRegistries.BLOCK.containsKey(
                Identifier.fromNamespaceAndPath(id.getNamespace(), "stripped_" + id.getPath()));
    }

    public static void discover(Map<Block, Block> strippables) {
        // Group every (input, stripped) pair by "namespace:base", marking bark variants.
        record StripPair(Block input, Block stripped, boolean bark) {}
        // A TreeMap keeps groups sorted by key, so panels are queued and registered in a stable
        // alphabetical order whatever the input map's order.
        Map<String, List<StripPair>> grouped = new TreeMap<>();
        for (Map.Entry<Block, Block> e : strippables.entrySet()) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(e.getKey());
            String base = WoodNaming.familyBase(id.getPath());
            grouped.computeIfAbsent(id.getNamespace() + ":" + base, k -> new ArrayList<>())
                   .add(new StripPair(e.getKey(), e.getValue(), WoodNaming.isBarkVariant(id.getPath())));
        }

        for (Map.Entry<String, List<StripPair>> group : grouped.entrySet()) {
            // REGISTERED_KEYS is a set of "namespace:base" keys, so a family is queued at most
            // once across repeated discovery passes, even if a later pass finds more strip pairs
            // for it.
            if (REGISTERED_KEYS.contains(group.getKey())) continue; // already handled by an earlier pass

            StripPair log = null, bark = null;
            // If a group holds several non-bark or several bark pairs, the last one seen in map
            // iteration order wins.
            for (StripPair p : group.getValue()) {
                if (p.bark()) bark = p;
                else log = p;
            }
            if (log == null) {
                // A panel needs a log variant to anchor on.
                WoodPanelingMod.LOGGER.warn("Skipping wood family {} — bark variant without a log variant", group.getKey());
                continue;
            }
            // The key was built as namespace + ":" + base, and identifier namespaces cannot
            // contain ':', so the first colon is the separator.
            String namespace = group.getKey().substring(0, group.getKey().indexOf(':'));
            String base = group.getKey().substring(group.getKey().indexOf(':') + 1);
            REGISTERED_KEYS.add(group.getKey());
            PENDING.add(new Pending(namespace, base, log.input(), log.stripped(),
                    bark == null ? null : bark.input(), bark == null ? null : bark.stripped()));
        }
    }

    // Pairs every `stripped_X` block with an `X` block in the same namespace of the current
    // registry and funnels the pairs through the normal discover().
    public static void discoverByNamingConvention() {
        // Ordering by registry id keeps the pairs deterministic, so the grouping in discover()
        // sees the same last-wins order on every run.
        Map<Block, Block> pairs = new TreeMap<>(
                Comparator.comparing(BuiltInRegistries.BLOCK::getKey));
        for (Block stripped : BuiltInRegistries.BLOCK) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(stripped);
            // Only the stripped side is scanned; for example "minecraft:stripped_oak_log" pairs
            // with "minecraft:oak_log" if that block exists.
            if (!id.getPath().startsWith("stripped_")) continue;
            Identifier unstrippedId = Identifier.fromNamespaceAndPath(
                    id.getNamespace(), id.getPath().substring("stripped_".length()));
            BuiltInRegistries.BLOCK.getOptional(unstrippedId)
                    .ifPresent(unstripped -> pairs.put(unstripped, stripped));
        }
        discover(pairs);
    }

    public static void registerPendingBlocks() {
        for (Pending p : PENDING) {
            // Makes this safe to call repeatedly while PENDING still holds entries whose blocks
            // were already registered.
            if (p.panel != null) continue; // block already registered
            ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, p.panelId());
            p.panel = new PanelBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .noCollision()
                    .instabreak()
                    .sound(SoundType.WOOD)
                    .ignitedByLava()
                    .pushReaction(PushReaction.POPPED)
                    .setId(blockKey),
                p.log, p.strippedLog, !"minecraft".equals(p.namespace));
            Registry.register(BuiltInRegistries.BLOCK, blockKey, p.panel);
        }
    }

    /**
     * Registers the items for all pending panels, records their families and clears the
     * pending list. Expects {@link #registerPendingBlocks()} to have run first.
     */
    public static void registerPendingItems() {
        // A count taken before the loop, so the log can report how many families this call added.
        int before = FAMILIES.size();
        for (Pending p : PENDING) {
            ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, p.panelId());
            // p.panel is null unless registerPendingBlocks() ran after these entries were queued.
            Item panelItem = new PanelBlockItem(p.panel,
                new Item.Properties().setId(itemKey).useBlockDescriptionPrefix());
            Registry.register(BuiltInRegistries.ITEM, itemKey, panelItem);

            WoodFamily family = new WoodFamily(p.namespace, p.base,
                p.log, p.strippedLog, p.wood, p.strippedWood, p.panel, panelItem);
            FAMILIES.add(family);
            // Bark inputs are mapped too, so stripping either the log or the wood resolves to the
            // same family.
            FAMILY_BY_STRIP_INPUT.put(p.log, family);
            if (p.wood != null) {
                FAMILY_BY_STRIP_INPUT.put(p.wood, family);
                BARK_INPUTS.add(p.wood);
            }
        }
        // Clearing here means a later discovery pass only registers the families it newly queued.
        PENDING.clear();
        // Logs on the first call even when nothing was found, and on later calls only if new
        // families appeared.
        if (FAMILIES.size() != before || before == 0) {
            WoodPanelingMod.LOGGER.info("Registered {} wood panel types ({} total)",
                FAMILIES.size() - before, FAMILIES.size());
        }
    }

    public static List<WoodFamily> families() {
        // A read-only view of the live list, so callers see families added by later passes.
        return Collections.unmodifiableList(FAMILIES);
    }

    public static WoodFamily familyForStripInput(Block stripInput) {
        // Identity lookup: returns null for any block that is not a registered log or bark input.
        return FAMILY_BY_STRIP_INPUT.get(stripInput);
    }

    /** 6 for a bark-variant strip input, otherwise 4. */
    public static int panelCountFor(Block stripInput) {
        // Blocks never registered as bark inputs, including unknown blocks, get 4.
        return BARK_INPUTS.contains(stripInput) ? 6 : 4;
    }

}
