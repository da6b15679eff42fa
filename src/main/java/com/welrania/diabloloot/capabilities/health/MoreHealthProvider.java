/*
 * Exposes one lazily created health instance through getCapability and answers any other
 * capability with an empty optional. Saving and loading hand that same instance to the
 * capability's registered storage, so the object getCapability returns is the one written and
 * read.
 */
package com.welrania.diabloloot.capabilities.health;

import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class MoreHealthProvider implements ICapabilitySerializable<INBT> {
    @CapabilityInject(IMoreHealth.class)
    public static final Capability<IMoreHealth> MORE_HEALTH_CAPABILITY = null;

    /**
     * The method reference needs MORE_HEALTH_CAPABILITY injected before any provider is
     * constructed, since a null receiver throws here; the default instance is only built on first
     * use.
     */
    private LazyOptional<IMoreHealth> instance = LazyOptional.of(MORE_HEALTH_CAPABILITY::getDefaultInstance);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == MORE_HEALTH_CAPABILITY ? instance.cast() : LazyOptional.empty();
    }

    @Override
    public INBT serializeNBT() {
        return MORE_HEALTH_CAPABILITY.getStorage().writeNBT(MORE_HEALTH_CAPABILITY, this.instance.orElseThrow(() -> new IllegalArgumentException("LazyOptional must not be empty!")), null);
    }

    @Override
    public void deserializeNBT(INBT nbt) {
        MORE_HEALTH_CAPABILITY.getStorage().readNBT(MORE_HEALTH_CAPABILITY, this.instance.orElseThrow(() -> new IllegalArgumentException("LazyOptional must not be empty!")), null, nbt);
    }
}
