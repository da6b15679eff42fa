package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.Main;
import com.welrania.diabloloot.config.Common;

import net.minecraft.entity.Entity;
import net.minecraft.entity.FlyingEntity;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.monster.SlimeEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Gives every monster joining a server world its level and stats, once. The keys are the ones
 * SlayerHandler.spawnSlayer writes for slayers.
 */
public class MobSpawnHandler {

    @SubscribeEvent
    public void onJoin(EntityJoinWorldEvent event) {
        Entity entity = event.getEntity();

        // Entities already flagged (slayers, mobs loaded again) keep their stats.
        if (!event.getWorld().field_72995_K && (entity instanceof MonsterEntity || entity instanceof SlimeEntity || entity instanceof FlyingEntity) && !entity.getPersistentData().func_74767_n("diablolootdlmob")) {

            // One more level per "distance" blocks from the world spawn, from 1 to 100.
            BlockPos spawn = ((ServerWorld) event.getWorld()).func_241135_u_();
            double x = entity.func_226277_ct_() - spawn.func_177958_n();
            double z = entity.func_226281_cx_() - spawn.func_177952_p();
            int level = Math.min(100, 1 + (int) (Math.sqrt(x * x + z * z) / Common.distance.get()));

            // One monster in 100 becomes a boss with five times the health and twice the rest.
            boolean boss = Main.rand.nextInt(100) == 0;
            int factor = boss ? 2 : 1;

            CompoundNBT data = entity.getPersistentData();

            data.func_74757_a("diablolootdlmob", true);
            data.func_74757_a("diablolootisBoss", boss);
            data.func_74768_a("diablolootlevel", level);

            double health = (30 + level * 20) * (boss ? 5 : 1);
            data.func_74780_a("diablolootmaxHealth", health);
            data.func_74780_a("diablolootdefaultHealth", health);

            // A monster hits for half of this.
            data.func_74780_a("diablolootdamage", (6 + level * 2) * factor);

            data.func_74780_a("diablolootphysicalArmor", level * 2 * factor);
            data.func_74780_a("diablolootfireArmor", level * factor);
            data.func_74780_a("diablolooticeArmor", level * factor);
            data.func_74780_a("diablolootchaosArmor", level * factor);

            // Each element is picked up by one monster in ten.
            boolean fire = Main.rand.nextInt(10) == 0;
            boolean ice = Main.rand.nextInt(10) == 0;
            boolean chaos = Main.rand.nextInt(10) == 0;
            data.func_74757_a("diabloloothasFire", fire);
            data.func_74757_a("diabloloothasIce", ice);
            data.func_74757_a("diabloloothasChaos", chaos);
            data.func_74780_a("diablolootfireDamage", fire ? (2 + level) * factor : 0);
            data.func_74780_a("diablolooticeDamage", ice ? (2 + level) * factor : 0);
            data.func_74780_a("diablolootchaosDamage", chaos ? (2 + level) * factor : 0);

            data.func_74780_a("diablolootexpdrop", (10 + level * 50) * (boss ? 10 : 1));
        }
    }
}
