package com.welrania.diabloloot.items;

import com.welrania.diabloloot.Main;
import com.welrania.diabloloot.lists.ItemList;
import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.UpdateLife;
import com.welrania.diabloloot.network.UpdateMana;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * Health and mana potions. Which pool a potion fills is decided by the item, health_potion or
 * mana_potion.
 */
public class PotionItem extends Item {

    public PotionItem(Properties properties) {
        super(properties);
    }

    /**
     * A potion not yet created gets its tier, texture and name on the server.
     */
    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) {
        if (!world.field_72995_K && !(stack.func_77942_o() && stack.func_77978_p().func_74767_n("alreadyCreated"))) {
            Main.potionHandler.create(stack);
        }
    }

    /**
     * Drinking restores a quarter of the maximum per tier step: Lesser 25%, Normal 50%, Greater
     * 75% (the potionTexture index 1 to 3), up to the maximum, and uses one potion up.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!world.field_72995_K) {
            String pool = (stack.func_77973_b() == ItemList.health_potion) ? "Health" : "Mana";
            double max = player.getPersistentData().func_74769_h("diablolootmax" + pool);
            double restored = player.getPersistentData().func_74769_h("diablolootdefault" + pool) + max * stack.func_196082_o().func_74762_e("potionTexture") / 4.0;
            player.getPersistentData().func_74780_a("diablolootdefault" + pool, Math.min(max, restored));

            if (pool.equals("Health")) {
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateLife(player.getPersistentData().func_74769_h("diablolootdefaultHealth")));
            } else {
                Networking.INSTANCE.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) player), new UpdateMana(player.getPersistentData().func_74769_h("diablolootdefaultMana")));
            }
            stack.func_190918_g(1);
        }
        return super.func_77659_a(world, player, hand);
    }
}
