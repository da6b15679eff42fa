/*
 * On each player tick it gathers entities within radius 30 of the player through
 * MethodHandler.getEntitiesInRadius, keeps those flagged as bosses in their persistent data, and
 * sends one SendParticles packet per boss to that player alone. The work runs only when
 * field_72995_K of the player's field_70170_p is false; otherwise the tick does nothing.
 */
package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.SendParticles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.PacketDistributor;

public class BossHandler {

    @SubscribeEvent
    public void searchMobsAndApplyParticles(TickEvent.PlayerTickEvent e) {
        PlayerEntity player = e.player;

        if (!player.field_70170_p.field_72995_K) {
            List<Entity> bossList = new ArrayList<>();
            List<Entity> entityList = MethodHandler.getEntitiesInRadius(Entity.class, player, 30);

            for (Entity en : entityList) {
                if (this.isBoss(en)) {
                    bossList.add(en);
                }
            }
            if (bossList.isEmpty()) {
                return;
            }

            for (Entity en : bossList) {
                this.sendParticles(en, player);
            }

        }
    }

    public boolean isBoss(Entity entity) {
        // True only when the entity's persistent data holds diablolootisBoss as true.
        return entity.getPersistentData().func_74767_n("diablolootisBoss");
    }

    public void sendParticles(Entity entity, PlayerEntity player) {
        // Passes five values read from the entity, the second lowered by 1, plus the constant 7.
        // The cast assumes the player is a ServerPlayerEntity.
        Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new SendParticles(entity.func_226277_ct_(), entity.func_226278_cu_() - 1, entity.func_226281_cx_(), entity.func_213302_cg(), entity.func_213311_cf(), 7));
    }
}
