// Stand-in for Minecraft/Forge: Forge's additions to Item.
package net.minecraftforge.common.extensions;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public interface IForgeItem {

    /**
     * The capabilities a new stack of this item carries (asked by ItemStack.getCapability); none
     * by default.
     */
    @Nullable
    default ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundNBT nbt) {
        return null;
    }
}
