// Stand-in for Minecraft/Forge: ContainerType, the registered kind of a container (menu).
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class ContainerType<T extends Container> extends ForgeRegistryEntry<ContainerType<?>> {

    private final ContainerType.IFactory<T> field_221509_t;

    public ContainerType(ContainerType.IFactory<T> factory) {
        this.field_221509_t = factory;
    }

    /** create: a client-side container without extra data */
    public T func_221506_a(int windowId, PlayerInventory playerInventory) {
        return field_221509_t.create(windowId, playerInventory);
    }

    /** Forge IForgeContainerType: a client-side container from the extra data the server sent */
    public T create(int windowId, PlayerInventory playerInventory, PacketBuffer extraData) {
        if (field_221509_t instanceof IContainerFactory) {
            return ((IContainerFactory<T>) field_221509_t).create(windowId, playerInventory, extraData);
        }
        return func_221506_a(windowId, playerInventory);
    }

    public interface IFactory<T extends Container> {

        T create(int windowId, PlayerInventory playerInventory);
    }
}
