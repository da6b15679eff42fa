// Stand-in for Minecraft/Forge: posted when a player right-clicks with an item, on a block, on nothing or on an entity.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {

    private final Hand hand;

    protected PlayerInteractEvent(PlayerEntity player, Hand hand) {
        super(player);
        this.hand = hand;
    }

    public Hand getHand() {
        return hand;
    }

    @Cancelable
    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(PlayerEntity player, Hand hand) {
            super(player, hand);
        }
    }

    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {
        /**
         * The position and hit result are dropped in this stub, unlike Forge, which keeps them for
         * getPos and getHitVec.
         */
        public RightClickBlock(PlayerEntity player, Hand hand, BlockPos pos, BlockRayTraceResult hitVec) {
            super(player, hand);
        }
    }

    public static class RightClickEmpty extends PlayerInteractEvent {
        public RightClickEmpty(PlayerEntity player, Hand hand) {
            super(player, hand);
        }
    }

    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(PlayerEntity player, Hand hand, Entity target) {
            super(player, hand);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
