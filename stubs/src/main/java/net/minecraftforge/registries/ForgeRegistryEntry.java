// Stand-in for Minecraft/Forge: base of Item, Block, EntityType, TileEntityType, ContainerType, ParticleType.
package net.minecraftforge.registries;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.ModLoadingContext;

public abstract class ForgeRegistryEntry<V extends IForgeRegistryEntry<V>> implements IForgeRegistryEntry<V> {

    private ResourceLocation registryName;

    /**
     * A name without a namespace takes the active mod's id: "magictable" gives
     * "diabloloot:magictable".
     */
    public final V setRegistryName(String name) {
        return setRegistryName(new ResourceLocation(name.indexOf(':') < 0 ? ModLoadingContext.get().getActiveNamespace() + ":" + name : name));
    }

    public final V setRegistryName(String modID, String name) {
        return setRegistryName(modID + ":" + name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final V setRegistryName(ResourceLocation name) {
        this.registryName = name;
        return (V) this;
    }

    @Override
    @Nullable
    public final ResourceLocation getRegistryName() {
        return registryName;
    }
}
