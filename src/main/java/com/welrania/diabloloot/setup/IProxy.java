package com.welrania.diabloloot.setup;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

/**
 * Side-dependent parts: screen binding and the client world and player the container factories
 * build from.
 */
public interface IProxy {

    void init();

    World getClientWorld();

    PlayerEntity getClientPlayer();
}
