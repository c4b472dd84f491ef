// Stand-in for Minecraft's Player: the items in its hands and the way it looks.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    /**
     * Looks straight down until set, unlike Minecraft, where the look follows the player's
     * rotation.
     */
    private Vec3 look = new Vec3(0, -1, 0);

    public Player(Level level) {
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public Vec3 getLookAngle() {
        return look;
    }

    public void setLookAngle(Vec3 look) {
        this.look = look;
    }
}
