/*
 * On an attack event, reads crit values from the attacking player's held item tag, or from an
 * empty compound when the item has none. It rolls against critChance, and on success computes a
 * realDamage figure and sprays particles on the target through particleAdd.
 */
package com.welrania.diabloloot.handlers;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CritHandler {

    /**
     * Spawns 25 particles with Gaussian speeds scaled by 0.02, spread horizontally within plus or
     * minus func_213311_cf of the entity's coordinates and vertically from 1.0 above field_70163_u
     * up by func_213302_cg.
     */
    public static void particleAdd(final IParticleData particleData, final Entity entity, final World world) {
        for(int i = 0; i < 25; ++i) {
            Random rand = new Random();

            double xSpeed = rand.nextGaussian() * 0.02;
            double ySpeed = rand.nextGaussian() * 0.02;
            double zSpeed = rand.nextGaussian() * 0.02;

            world.func_195594_a(particleData, entity.field_70165_t + (double)(rand.nextFloat() * entity.func_213311_cf() * 2.0F) - (double)entity.func_213311_cf(), entity.field_70163_u + 1.0D + (double)(rand.nextFloat() * entity.func_213302_cg()), entity.field_70161_v + (double)(rand.nextFloat() * entity.func_213311_cf() * 2.0F) - (double)entity.func_213311_cf(), xSpeed, ySpeed, zSpeed);
        }

    }

    //Crit chance & damage from the held item's NBT
    @SubscribeEvent
    public void critOnEntity(final AttackEntityEvent event){

        CompoundNBT nbt;

        if (event.getPlayer().func_184614_ca().func_77942_o()) {
            nbt = event.getPlayer().func_184614_ca().func_77978_p();
        }
        else {
            nbt = new CompoundNBT();
        }

        // The roll runs from 1 to 100 and a crit needs critChance above it, so critChance 30 hits
        // on rolls 1 to 29, a 29 percent chance.
        if(nbt.func_74762_e("critChance") > new Random().nextInt(100) + 1){
            Random value = new Random();
            // Uniform over minDamage..maxDamage inclusive: min 4 and max 7 give nextInt(4) + 4, so
            // 4 to 7; maxDamage below minDamage makes the bound non-positive and nextInt throws.
            int realdamage = value.nextInt(((int)nbt.func_74769_h("maxDamage") - (int)nbt.func_74769_h("minDamage")) + 1) + (int)nbt.func_74769_h("minDamage");
            // A base of 5 with tierDamageBonus 2 and critDamage 3 stores a realDamage of 30.
            nbt.func_74780_a("realDamage", realdamage * nbt.func_74762_e("tierDamageBonus") * nbt.func_74762_e("critDamage"));

            particleAdd(ParticleTypes.field_197614_g, event.getTarget(), event.getTarget().func_130014_f_());
        }
    }
}
