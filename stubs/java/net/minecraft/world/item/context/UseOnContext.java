// Stand-in for Minecraft's UseOnContext: who used which hand's item on which face of which block, and where.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final Vec3 clickLocation;
    private final Direction clickedFace;
    private final BlockPos hitPos;

    public UseOnContext(Level level, Player player, InteractionHand hand, Vec3 clickLocation, Direction clickedFace, BlockPos hitPos) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.clickLocation = clickLocation;
        this.clickedFace = clickedFace;
        this.hitPos = hitPos;
    }

    protected UseOnContext(UseOnContext other) {
        this(other.level, other.player, other.hand, other.clickLocation, other.clickedFace, other.hitPos);
    }

    public Level getLevel() {
        return level;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemInHand() {
        // Reads the player's hand anew on each call, unlike Minecraft, which keeps the stack that
        // was in hand when the context was made.
        return player.getItemInHand(hand);
    }

    public BlockPos getClickedPos() {
        return hitPos;
    }

    public Direction getClickedFace() {
        return clickedFace;
    }

    public Vec3 getClickLocation() {
        return clickLocation;
    }
}
