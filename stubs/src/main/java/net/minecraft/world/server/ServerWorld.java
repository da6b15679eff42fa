// Stand-in for Minecraft/Forge: ServerWorld, the world of the logical server.
package net.minecraft.world.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ServerWorld extends World {

    private final MinecraftServer server;
    private BlockPos spawnPoint = new BlockPos(0, 64, 0);

    /**
     * A server world of the given server; it joins the server's worlds.
     */
    public ServerWorld(MinecraftServer server) {
        this.server = server;
        server.addWorld(this);
    }

    @Override
    public MinecraftServer func_73046_m() {
        return this.server;
    }

    public List<Entity> func_217482_a(@Nullable EntityType<?> entityTypeIn, Predicate<? super Entity> predicateIn) {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : this.entities) {
            if ((entityTypeIn == null || entity.func_200600_R() == entityTypeIn) && predicateIn.test(entity)) {
                list.add(entity);
            }
        }
        return list;
    }

    @Override
    public List<ServerPlayerEntity> func_217369_A() {
        List<ServerPlayerEntity> players = new ArrayList<>();
        for (Entity entity : this.entities) {
            if (entity instanceof ServerPlayerEntity) {
                players.add((ServerPlayerEntity) entity);
            }
        }
        return players;
    }

    public BlockPos func_241135_u_() {
        return this.spawnPoint;
    }

    /**
     * The angle is ignored in this stub, unlike Minecraft, which stores it with the spawn position
     * in the world's data.
     */
    public void func_241124_a__(BlockPos pos, float angle) {
        this.spawnPoint = pos;
    }
}
