/*
 * When a living entity dies to a player, passes the lifeOnKill value from that player's main-hand
 * item tag to the player's func_70691_i.
 */
package com.welrania.diabloloot.handlers;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class LifeOnKillHandler {

    @SubscribeEvent
    public void onLifeGained(LivingDeathEvent event) {
        if(event.getSource().func_76346_g() instanceof PlayerEntity) {
            PlayerEntity player = (PlayerEntity) (event.getSource().func_76346_g());

            // The player's own death is skipped, and the tag and key checks keep items without
            // lifeOnKill from triggering anything.
            if (!event.getEntity().equals(player) && player.func_184582_a(EquipmentSlotType.MAINHAND).func_77942_o() && player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74764_b("lifeOnKill")) {
                player.func_70691_i(player.func_184582_a(EquipmentSlotType.MAINHAND).func_77978_p().func_74762_e("lifeOnKill"));
            }
        }
    }
}
