// Stand-in for Minecraft's BlockPlaceContext: the hit block when it can be replaced, else the block beside the hit face.
package net.minecraft.world.item.context;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext context) {
        super(context);
        replaceClicked = getLevel().getBlockState(super.getClickedPos()).canBeReplaced(this);
    }

    @Override
    public BlockPos getClickedPos() {
        return replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace());
    }

    public boolean canPlace() {
        return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(this);
    }

    /** Nearest to the player's view first; placing beside a block puts the face toward it first. */
    public Direction[] getNearestLookingDirections() {
        List<Direction> out = new ArrayList<>(List.of(Direction.orderedByNearest(getPlayer().getLookAngle())));
        if (!replaceClicked) {
            out.remove(getClickedFace().getOpposite());
            out.add(0, getClickedFace().getOpposite());
        }
        return out.toArray(Direction[]::new);
    }
}
