package com.welrania.diabloloot.setup;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

/**
 * A dedicated server has no screens and no client world or player.
 */
public class ServerProxy implements IProxy {

    @Override
    public void init() {
    }

    @Override
    public World getClientWorld() {
        throw new IllegalStateException("Only run this on the client!");
    }

    @Override
    public PlayerEntity getClientPlayer() {
        throw new IllegalStateException("Only run this on the client!");
    }
}
