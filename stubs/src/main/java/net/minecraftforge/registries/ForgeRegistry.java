// Stand-in for Minecraft/Forge: the registry behind ForgeRegistries, a map by registry name.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {

    private final Class<V> superType;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    ForgeRegistry(Class<V> superType, @Nullable ResourceLocation defaultKey) {
        this.superType = superType;
        this.defaultKey = defaultKey;
    }

    @Override
    public Class<V> getRegistrySuperType() {
        return superType;
    }

    @Override
    public void register(V value) {
        // Forge throws when a name or an object is registered twice; this stub silently replaces
        // the earlier entry under that name.
        entries.put(Objects.requireNonNull(value.getRegistryName(), "Can't use a null-name for the registry, object " + value), value);
    }

    @Override
    @SafeVarargs
    public final void registerAll(V... values) {
        for (V value : values) {
            register(value);
        }
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    @Nullable
    public V getValue(ResourceLocation key) {
        V value = entries.get(key);
        return value == null && defaultKey != null ? entries.get(defaultKey) : value;
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(entries.values());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }
}
