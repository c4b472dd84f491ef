package io.github.raldalio.woodpaneling.block;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.Vec3;

/**
 * A block that can hold several panels at once.
 *
 * Each panel occupies one face of the block via {@link MultifaceBlock}. The
 * {@code grain_*} properties record which way each face's fibers run and don't
 * affect the face bookkeeping; they rotate and mirror with the panels.
 */
public class PanelBlock extends MultifaceBlock {
	public static final BooleanProperty GRAIN_NORTH = BooleanProperty.create("grain_north");
	public static final BooleanProperty GRAIN_SOUTH = BooleanProperty.create("grain_south");
	public static final BooleanProperty GRAIN_EAST = BooleanProperty.create("grain_east");
	public static final BooleanProperty GRAIN_WEST = BooleanProperty.create("grain_west");
	public static final BooleanProperty GRAIN_UP = BooleanProperty.create("grain_up");
	public static final BooleanProperty GRAIN_DOWN = BooleanProperty.create("grain_down");

	/**
	 * EnumMap keeps the directions in declaration order, so the properties are added to the state
	 * definition in a fixed order.
	 */
	private static final Map<Direction, BooleanProperty> GRAIN_BY_DIRECTION = new EnumMap<>(Map.of(
			Direction.NORTH, GRAIN_NORTH,
			Direction.SOUTH, GRAIN_SOUTH,
			Direction.EAST, GRAIN_EAST,
			Direction.WEST, GRAIN_WEST,
			Direction.UP, GRAIN_UP,
			Direction.DOWN, GRAIN_DOWN));

	/** The un-stripped log this panel was made from. */
	private final Block sourceLog;

	/** The stripped log this panel is made from. */
	private final Block strippedLog;

	/**
	 * Whether the display name is the generic panel name built from the
	 * source log's name.
	 */
	private final boolean genericName;

	/**
	 * The default state has no faces, so it only exists transiently; placement always sets at
	 * least one face.
	 */
	public PanelBlock(BlockBehaviour.Properties props, Block sourceLog, Block strippedLog, boolean genericName) {
		super(props);
		this.sourceLog = sourceLog;
		this.strippedLog = strippedLog;
		this.genericName = genericName;
		// Default state: not waterlogged, no faces and no grain anywhere.
		BlockState bs = this.stateDefinition.any().setValue(WATERLOGGED, false);
		for (Direction d : DIRECTIONS) {
			bs = bs.setValue(getFaceProperty(d), false).setValue(grainProperty(d), false);
		}

		this.registerDefaultState(bs);
	}

	/** The grain property for a face. */
	public static BooleanProperty grainProperty(Direction d) {
		// Never null for a real direction, since all six are mapped.
		return GRAIN_BY_DIRECTION.get(d);
	}

	/** The un-stripped log this panel was made from. */
	public Block sourceLog() {
		return sourceLog;
	}

	/** The stripped log this panel is made from. */
	public Block strippedLog() {
		return strippedLog;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// The superclass adds the face and waterlogged properties; the grain properties are added
		// after them so setValue in the constructor finds every property.
		super.createBlockStateDefinition(builder);
		for (BooleanProperty p : GRAIN_BY_DIRECTION.values()) {
			builder.add(p);
		}
	}

	// --- Multiface machinery -------------------------------------------------

	@Override
	protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
		// Another panel can be merged into this block only while holding this same panel item and
		// while at least one of the six faces is still free.
		return context.getItemInHand().is(this.asItem()) && hasAnyVacantFace(state);
	}

	private static boolean hasAnyVacantFace(BlockState state) {
		for (Direction d : DIRECTIONS) {
			if (!hasFace(state, d)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Tries the nearest looking directions in order; the first face that can
	 * be placed gets its grain from the click point.
	 */
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		BlockState current = level.getBlockState(pos);
		// Directions come nearest first, so the face the player looks at most directly wins; null
		// means no face can be placed here and placement is cancelled.
		for (Direction facing : context.getNearestLookingDirections()) {
			BlockState placed = getStateForPlacement(current, level, pos, facing);
			if (placed != null) {
				// The grain is set only for the newly placed face; grain already stored on
				// existing faces is kept.
				return placed.setValue(grainProperty(facing), placementGrain(context, facing));
			}
		}

		return null;
	}

	/** Which way this face's fibers run, from the hit point within the clicked block. */
	private static boolean placementGrain(BlockPlaceContext context, Direction d) {
		Vec3 hit = context.getClickLocation();
		BlockPos pos = context.getClickedPos();
		return PanelGrain.rotatedGrain(hit.x - pos.getX(), hit.y - pos.getY(), hit.z - pos.getZ(), d);
	}

	@Override
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
		// One panel item per set face; a state with no faces drops nothing.
		int panels = 0;
		for (Direction d : DIRECTIONS) {
			if (hasFace(state, d)) {
				panels++;
			}
		}

		// Example: panels on north, up and east drop a single stack of 3.
		return panels == 0 ? List.of() : List.of(new ItemStack(this, panels));
	}

	@Override
	protected BlockState updateShape(BlockState state, LevelReader levelReader, ScheduledTickAccess scheduledTickAccess,
			BlockPos pos, Direction facing, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
		BlockState next = super.updateShape(state, levelReader, scheduledTickAccess, pos, facing, neighborPos, neighborState, random);
		// A face that lost its support was removed by the superclass: clear
		// its grain and drop its panel.
		if (!next.isAir() && hasFace(state, facing) && !hasFace(next, facing)) {
			next = next.setValue(grainProperty(facing), false);
			// Only the server spawns the item, so a client-side shape update never duplicates the
			// drop.
			if (levelReader instanceof ServerLevel sl) {
				popResource(sl, pos, new ItemStack(this));
			}
		}

		return next;
	}

	@Override
	protected BlockState rotate(BlockState state, Rotation rotation) {
		// A quarter turn swaps the in-face axes of the top and bottom faces,
		// so their grain flags flip.
		return mapGrain(state, super.rotate(state, rotation), rotation::rotate,
				rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90);
	}

	@Override
	protected BlockState mirror(BlockState state, Mirror mirror) {
		// Mirroring never swaps in-face axes, so grain values are only moved, never flipped.
		return mapGrain(state, super.mirror(state, mirror), mirror::mirror, false);
	}

	/** Move the grain flags along with the faces; optionally flip the vertical faces' grain. */
	private static BlockState mapGrain(BlockState state, BlockState mapped, Function<Direction, Direction> map,
			boolean verticalsFlip) {
		// Reads from the original state and writes into the mapped one, so moving one flag can't
		// overwrite a flag still to be read.
		for (Direction d : DIRECTIONS) {
			boolean grain = state.getValue(grainProperty(d));
			if (verticalsFlip && d.getAxis() == Direction.Axis.Y) {
				grain = !grain;
			}

			mapped = mapped.setValue(grainProperty(map.apply(d)), grain);
		}

		return mapped;
	}

	@Override
	public MutableComponent getName() {
		// Generic instances are named after their source log.
		if (genericName) {
			return Component.translatable("block.woodpaneling.panel", this.sourceLog.getName());
		}

		return super.getName();
	}
}
