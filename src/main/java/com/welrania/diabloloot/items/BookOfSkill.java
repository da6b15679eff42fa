/*
 * Turns the skill book into both an item and the menu provider for its screen. Using it on the
 * client sends an OpenSkillbook message, and createMenu builds a SkillBookContainer for whichever
 * player it is given. Each stack of the book gets its own capability provider, which offers an
 * item handler built only when first asked for.
 */
package com.welrania.diabloloot.items;

import com.welrania.diabloloot.network.Networking;
import com.welrania.diabloloot.network.OpenSkillbook;
import com.welrania.diabloloot.skillpointgui.SkillBookContainer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Opens the skill book, where skill points are spent. Each book stack holds one slot, which
 * OpenSkillbook fills with the help item.
 */
public class BookOfSkill extends Item implements INamedContainerProvider {

    public BookOfSkill(Properties properties) {
        super(properties);
    }

    /**
     * Runs on both sides, but only the client branch does anything. The result from Item is
     * returned as it is, so nothing is consumed here.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        // The server opens the menu for the book in hand.
        if (world.field_72995_K) {
            Networking.INSTANCE.sendToServer(new OpenSkillbook());
        }
        return super.func_77659_a(world, player, hand);
    }

    /**
     * The menu title is the raw path of the item's registry name, shown without translation.
     */
    @Override
    public ITextComponent func_145748_c_() {
        return new StringTextComponent(getRegistryName().func_110623_a());
    }

    /**
     * The container is built against the player's own world, on whichever side calls this.
     */
    @Nullable
    @Override
    public Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity playerEntity) {
        return new SkillBookContainer(windowId, playerEntity.field_70170_p, playerInventory, playerEntity);
    }

    /**
     * Called per stack, so two book stacks never share one handler.
     */
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundNBT nbt) {
        return new ICapabilityProvider() {

            // LazyOptional.of defers building the handler until the first request and keeps that
            // same instance afterwards.
            private final LazyOptional<IItemHandler> handler = LazyOptional.of(() -> new ItemStackHandler(1));

            @Nonnull
            @Override
            public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
                // Only the item handler capability is offered, whatever the side; every other
                // capability gets an empty optional.
                if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
                    return handler.cast();
                }
                return LazyOptional.empty();
            }
        };
    }
}
