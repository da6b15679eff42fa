/*
 * Backs each summoning altar with a one-slot inventory that accepts only Summoning Jewels and is
 * saved under the "inv" key. The inventory is offered through the item handler capability. When
 * getClicked runs with an active jewel in the slot, a random slayer entry and the jewel's stats
 * are written into the clicking player's persistent data, one jewel is used up and the tile is
 * marked changed. Otherwise the player gets a chat message. The block reads getDropList when
 * broken, and createMenu builds the altar container.
 */
package com.welrania.diabloloot.blocks;

import com.welrania.diabloloot.Main;
import com.welrania.diabloloot.config.Common;
import com.welrania.diabloloot.handlers.MethodHandler;
import com.welrania.diabloloot.items.SummoningJewel;
import com.welrania.diabloloot.slayerconfig.SlayerEntry;
import com.welrania.diabloloot.slayerconfig.SlayerRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * One slot for a Summoning Jewel. Using an active jewel starts a slayer hunt for its user.
 */
public class SummoningAltarTile extends TileEntity implements INamedContainerProvider {

    /**
     * Built once, on first use, by createHandler. Capability requests, the drop list, getClicked
     * and the save and load methods all share this one instance.
     */
    private LazyOptional<IItemHandler> handler = LazyOptional.of(this::createHandler);

    public SummoningAltarTile() {
        // The type comes from ModBlocks, so an altar tile can only be built after registration has
        // filled that field.
        super(ModBlocks.SUMMONING_ALTAR_TILE);
    }

    /**
     * Returns one entry, the stack from slot 0 even when that slot is empty. The block passes each
     * entry to MethodHandler.dropItem.
     */
    public List<ItemStack> getDropList() {
        List<ItemStack> list = new ArrayList<>();
        handler.ifPresent(h -> list.add(h.getStackInSlot(0).func_77946_l()));
        return list;
    }

    /**
     * Uses up the active jewel and writes the hunt that SlayerHandler counts and spawns from: the
     * boss (type, name, gear, mechanics, id) comes from a random slayer entry, and each stat from
     * the entry where it sets one and from the jewel where it does not.
     */
    public void getClicked(PlayerEntity player) {
        handler.ifPresent(h -> {
            ItemStack jewel = h.getStackInSlot(0);
            // The tag-presence test comes first because reading the tag of a stack without one
            // gives null. An empty slot, a jewel without a tag, or one whose jewelActive flag is
            // false all go to the else branch.
            if (jewel.func_77942_o() && jewel.func_77978_p().func_74767_n("jewelActive")) {
                // The registry values are put into a list so one can be picked by index. With no
                // entries, nextInt(0) throws.
                List<SlayerEntry> entries = new ArrayList<>(SlayerRegistry.SLAYER_ENTRIES.values());
                SlayerEntry e = entries.get(Main.rand.nextInt(entries.size()));
                CompoundNBT tag = jewel.func_77978_p();
                // The hunt is written to the clicking player's own persistent data, so it belongs
                // to that player and not to the altar.
                CompoundNBT data = player.getPersistentData();

                // spawnSlayer matches the mob type against EntityType.toString().
                data.func_74778_a("diabloloothuntMobType", MethodHandler.getEntityTypeFromString(e.getEntityType()).toString());
                // The name, id and the six gear strings are copied from the entry without change.
                data.func_74778_a("diabloloothuntName", e.getEntityName());
                data.func_74778_a("diabloloothuntId", e.getId());
                data.func_74778_a("diabloloothuntMainhand", e.getEntityMainhand());
                data.func_74778_a("diabloloothuntOffhand", e.getEntityOffhand());
                data.func_74778_a("diabloloothuntHelmet", e.getEntityHead());
                data.func_74778_a("diabloloothuntChestplate", e.getEntityChestplate());
                data.func_74778_a("diabloloothuntLeggings", e.getEntityLeggings());
                data.func_74778_a("diabloloothuntBoots", e.getEntityBoots());

                // Each stat takes the entry's value when the entry's has-flag is set, and
                // otherwise the jewel's value, where a missing jewel key reads as 0. For example,
                // an entry with a set level of 30 gives level 30 whatever the jewel holds, while
                // an entry without a level and a jewel with jewelLevel 12 give 12.
                data.func_74768_a("diabloloothuntLevel", e.isHasLevel() ? e.getLevel() : tag.func_74762_e("jewelLevel"));
                data.func_74768_a("diabloloothuntHealth", e.isHasHealth() ? e.getHealth() : tag.func_74762_e("jewelHealth"));
                data.func_74768_a("diabloloothuntPhysicalDamage", e.isHasPhysicalDamage() ? e.getPhysicalDamage() : tag.func_74762_e("jewelPhysicalDamage"));
                data.func_74768_a("diabloloothuntIceDamage", e.isHasIceDamage() ? e.getIceDamage() : tag.func_74762_e("jewelIceDamage"));
                data.func_74768_a("diabloloothuntFireDamage", e.isHasFireDamage() ? e.getFireDamage() : tag.func_74762_e("jewelFireDamage"));
                data.func_74768_a("diabloloothuntChaosDamage", e.isHasChaosDamage() ? e.getChaosDamage() : tag.func_74762_e("jewelChaosDamage"));
                data.func_74768_a("diabloloothuntPhysicalArmor", e.isHasPhysicalArmor() ? e.getPhysicalArmor() : tag.func_74762_e("jewelPhysicalArmor"));
                data.func_74768_a("diabloloothuntIceArmor", e.isHasIceArmor() ? e.getIceArmor() : tag.func_74762_e("jewelIceArmor"));
                data.func_74768_a("diabloloothuntFireArmor", e.isHasFireArmor() ? e.getFireArmor() : tag.func_74762_e("jewelFireArmor"));
                data.func_74768_a("diabloloothuntChaosArmor", e.isHasChaosArmor() ? e.getChaosArmor() : tag.func_74762_e("jewelChaosArmor"));

                // The five movement flags come only from the entry; the jewel has no say in them.
                data.func_74757_a("diablolootleaping", e.isLeaping());
                data.func_74757_a("diablolootsmacking", e.isSmacking());
                data.func_74757_a("diablolootthrusting", e.isThrusting());
                data.func_74757_a("diablolootdodging", e.isDodging());
                data.func_74757_a("diablolootdashing", e.isDashing());

                // Starting a hunt resets the kill count to 0 and copies the required kills from
                // the common config as it stands at this click.
                data.func_74757_a("diablolootonHunt", true);
                data.func_74768_a("diablolootkills", 0);
                data.func_74768_a("diablolootkillsRequired", Common.killsRequired.get());

                // One jewel is removed from the slot stack, and the tile is marked changed so the
                // smaller stack is saved.
                jewel.func_190918_g(1);
                func_70296_d();
            } else {
                // A fresh random UUID is passed as the sender id along with the message.
                player.func_145747_a(new StringTextComponent("\u00a7cYou need an active Summoning Jewel."), UUID.randomUUID());
            }
        });
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tag) {
        // When "inv" is absent, an empty compound is read and still handed to the handler.
        CompoundNBT invTag = tag.func_74775_l("inv");
        // The cast holds because createHandler returns an ItemStackHandler, which serialises to a
        // compound.
        handler.ifPresent(h -> ((INBTSerializable<CompoundNBT>) h).deserializeNBT(invTag));
        super.func_230337_a_(state, tag);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT tag) {
        // The slot is written under "inv", the same key the load method reads, before the parent
        // adds its own data.
        handler.ifPresent(h -> tag.func_218657_a("inv", ((INBTSerializable<CompoundNBT>) h).serializeNBT()));
        return super.func_189515_b(tag);
    }

    private IItemHandler createHandler() {
        // A single slot. Every content change marks the tile changed, and only SummoningJewel
        // items pass the validity check, which also limits what shift-clicks in the menu can move
        // in.
        return new ItemStackHandler(1) {

            @Override
            protected void onContentsChanged(int slot) {
                func_70296_d();
            }

            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
                return stack.func_77973_b() instanceof SummoningJewel;
            }
        };
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // Only the item handler capability is answered here, for any side or none. All other
        // requests go to the parent.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return handler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public ITextComponent func_145748_c_() {
        // The title is the tile type's registry path.
        return new StringTextComponent(func_200662_C().getRegistryName().func_110623_a());
    }

    @Nullable
    @Override
    public Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity playerEntity) {
        // The container is given this tile's world and position and reads the tile back from them.
        return new SummoningAltarContainer(windowId, this.field_145850_b, field_174879_c, playerInventory, playerEntity);
    }
}
