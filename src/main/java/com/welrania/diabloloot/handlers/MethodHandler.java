package com.welrania.diabloloot.handlers;

import com.welrania.diabloloot.config.Common;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.item.ExperienceOrbEntity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Static helpers shared by the handlers. Per-player boss bar values live in the player's
 * persistent data, so each player keeps their own.
 */
public class MethodHandler {

    /**
     * Entities of the given type in a cube reaching radius blocks each way from the center, in
     * the center's world. The center itself is in the list when it is of the type.
     */
    public static <T extends Entity> List<T> getEntitiesInRadius(Class<T> type, Entity center, int radius) {
        return center.field_70170_p.func_217357_a(type, new AxisAlignedBB(center.func_226277_ct_() - radius, center.func_226278_cu_() - radius, center.func_226281_cx_() - radius, center.func_226277_ct_() + radius, center.func_226278_cu_() + radius, center.func_226281_cx_() + radius));
    }

    /**
     * The vanilla death of a mob killed by the mod: mod kills cancel the vanilla damage, so the
     * vanilla death handling (and with it the loot table and equipment drops) is run here. Players
     * are left out, they do not die in vanilla terms. Does nothing when vanillaMobDrops is off.
     */
    public static void dropLoot(Entity entity) {
        if (Common.vanillaMobDrops.get() && entity instanceof LivingEntity && !(entity instanceof PlayerEntity)) {
            ((LivingEntity) entity).func_70645_a(new DamageSource("diabloloot"));
        }
    }

    /**
     * One vanilla experience orb worth the amount, at the entity.
     */
    public static void dropExperience(Entity entity, int amount) {
        entity.field_70170_p.func_217376_c(new ExperienceOrbEntity(entity.field_70170_p, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(), amount));
    }

    /**
     * Spawns the stack in the middle of the block; null and empty stacks are skipped.
     */
    public static void dropItem(ItemStack stack, BlockPos pos, World world) {
        if (stack != null && !stack.func_190926_b()) {
            world.func_217376_c(new ItemEntity(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, stack));
        }
    }

    /**
     * Accepts a plain id such as "minecraft:air" or a compatible item string "itemId;min;max".
     * An unknown id gives air.
     */
    public static Item getItemFromString(String str) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(str.split(";")[0].trim()));
        return item == null ? Items.field_190931_a : item;
    }

    /**
     * The min of a compatible item string "itemId;min;max" (exclusive bound).
     */
    public static int getMinLevelFromString(String str) {
        return Integer.parseInt(str.split(";")[1].trim());
    }

    /**
     * The max of a compatible item string "itemId;min;max" (inclusive bound).
     */
    public static int getMaxLevelFromString(String str) {
        return Integer.parseInt(str.split(";")[2].trim());
    }

    public static EntityType<?> getEntityTypeFromString(String str) {
        return ForgeRegistries.ENTITIES.getValue(new ResourceLocation(str));
    }

    public static double getDistanceTo(Entity entity, Entity other) {
        return entity.func_70032_d(other);
    }

    /**
     * Slayers are the undefeatable entities: they get the boss bar.
     */
    public static boolean isUndefeatable(Entity entity) {
        return entity instanceof LivingEntity && entity.getPersistentData().func_74767_n("diablolootisSlayer");
    }

    /**
     * 3 for a slayer, 2 for a boss, 1 for any other mob.
     */
    public static int getTier(Entity entity) {
        if (entity.getPersistentData().func_74767_n("diablolootisSlayer")) return 3;
        if (entity.getPersistentData().func_74767_n("diablolootisBoss")) return 2;
        return 1;
    }

    public static void setBossbar(PlayerEntity player, boolean on) {
        player.getPersistentData().func_74757_a("diablolootbossbarOn", on);
    }

    public static boolean isBossbarOn(PlayerEntity player) {
        return player.getPersistentData().func_74767_n("diablolootbossbarOn");
    }

    public static double getInheritedDefaultHealth(PlayerEntity player) {
        return player.getPersistentData().func_74769_h("diablolootinheritedDefaultHealth");
    }

    public static void setInheritedDefaultHealth(PlayerEntity player, double health) {
        player.getPersistentData().func_74780_a("diablolootinheritedDefaultHealth", health);
    }

    public static double getInheritedMaxHealth(PlayerEntity player) {
        return player.getPersistentData().func_74769_h("diablolootinheritedMaxHealth");
    }

    public static void setInheritedMaxHealth(PlayerEntity player, double health) {
        player.getPersistentData().func_74780_a("diablolootinheritedMaxHealth", health);
    }

    public static int getInheritedTier(PlayerEntity player) {
        return player.getPersistentData().func_74762_e("diablolootinheritedTier");
    }

    public static void setInheritedTier(PlayerEntity player, int tier) {
        player.getPersistentData().func_74768_a("diablolootinheritedTier", tier);
    }

    /**
     * An empty string until a name is set.
     */
    public static String getInheritedName(PlayerEntity player) {
        return player.getPersistentData().func_74779_i("diablolootinheritedName");
    }

    public static void setInheritedName(PlayerEntity player, String name) {
        player.getPersistentData().func_74778_a("diablolootinheritedName", name);
    }
}
