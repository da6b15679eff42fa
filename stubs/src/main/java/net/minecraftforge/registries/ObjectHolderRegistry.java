// Stand-in for Minecraft/Forge: fills @ObjectHolder fields, as Forge does after each registry event.
package net.minecraftforge.registries;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityType;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.Item;
import net.minecraft.particles.ParticleType;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.ResourceLocation;

public class ObjectHolderRegistry {

    /**
     * Sets each public static @ObjectHolder field of the class to the object registered under its
     * name in the registry of the field's type. A name not registered (yet) leaves the field as it
     * is.
     */
    public static void applyObjectHolders(Class<?> clazz) {
        for (Field field : clazz.getFields()) {
            ObjectHolder holder = field.getAnnotation(ObjectHolder.class);
            if (holder == null || !Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            IForgeRegistry<?> registry = registryFor(field.getType());
            ResourceLocation name = new ResourceLocation(holder.value());
            if (!registry.containsKey(name)) {
                continue;
            }
            try {
                field.set(null, registry.getValue(name));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot set @ObjectHolder field " + field, e);
            }
        }
    }

    private static IForgeRegistry<?> registryFor(Class<?> type) {
        if (Block.class.isAssignableFrom(type)) {
            return ForgeRegistries.BLOCKS;
        } else if (Item.class.isAssignableFrom(type)) {
            return ForgeRegistries.ITEMS;
        } else if (TileEntityType.class.isAssignableFrom(type)) {
            return ForgeRegistries.TILE_ENTITIES;
        } else if (ContainerType.class.isAssignableFrom(type)) {
            return ForgeRegistries.CONTAINERS;
        } else if (EntityType.class.isAssignableFrom(type)) {
            return ForgeRegistries.ENTITIES;
        } else if (ParticleType.class.isAssignableFrom(type)) {
            return ForgeRegistries.PARTICLE_TYPES;
        }
        throw new IllegalStateException("No registry for @ObjectHolder fields of type " + type.getName());
    }
}
