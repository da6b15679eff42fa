// Stand-in for Minecraft/Forge: a registry of named objects of one type.
package net.minecraftforge.registries;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V> {

    Class<V> getRegistrySuperType();

    void register(V value);

    @SuppressWarnings("unchecked")
    void registerAll(V... values);

    boolean containsKey(ResourceLocation key);

    /**
     * An unknown name gives the registry's default (air for items and blocks, pig for entities)
     * if that is registered, else null.
     */
    @Nullable
    V getValue(ResourceLocation key);

    Collection<V> getValues();
}
