// Stand-in for Minecraft/Forge: posted when a player releases a drawn bow; cancelling stops the shot.
package net.minecraftforge.event.entity.player;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ArrowLooseEvent extends PlayerEvent {

    private final int charge;

    public ArrowLooseEvent(PlayerEntity player, @Nonnull ItemStack bow, World world, int charge, boolean hasAmmo) {
        super(player);
        this.charge = charge;
    }

    public int getCharge() {
        return charge;
    }
}
