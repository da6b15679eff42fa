// Stand-in for Minecraft/Forge: ServerPlayerEntity, the player as the logical server holds it.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {

    public ServerPlayerEntity(ServerWorld worldIn, GameProfile profile) {
        super(worldIn, profile);
    }
}
