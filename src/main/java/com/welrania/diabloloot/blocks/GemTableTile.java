/*
 * Keeps a three-slot item store for the gem table and moves socketed-gem data between an equipment
 * item and loose gem items. Slot 0 holds an item flagged canBeModifiedWeapon, Armor or Bow, and
 * slot 2 holds a loose active SkillGem. Slot 1 holds a preview gem; each tick it is rebuilt from
 * the gem fields in slot 0's tag, or shrunk away when slot 0 has no gem. getClicked performs
 * Remove (0), which moves those fields onto a new gem in slot 2, and Add (1), which copies a
 * matching gem's fields onto the item and uses up the gem. The inventory is saved under "inv", and
 * each tick refreshes copies of slots 0 and 2 for the drop list.
 */
package com.welrania.diabloloot.blocks;

import com.welrania.diabloloot.handlers.GemCreationHandler;
import com.welrania.diabloloot.items.SkillGem;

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
import net.minecraft.tileentity.ITickableTileEntity;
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

public class GemTableTile extends TileEntity implements  ITickableTileEntity, INamedContainerProvider {

    /**
     * Created on first use; the tick, both click operations, NBT load and save, and the capability
     * all work on this one handler.
     */
    private LazyOptional<IItemHandler> handler = LazyOptional.of(this::createHandler);
    private GemCreationHandler gemhandler = new GemCreationHandler();

    /**
     * Copies of slots 0 and 2 taken at the end of each tick; they stay null until the first tick
     * has run.
     */
    private ItemStack itemCopy;
    private ItemStack gemCopy;
    private int counter;
    public GemTableTile() {
        super(ModBlocks.GEMTABLE_TILE);
    }

    @Override
    public void func_73660_a() {
        handler.ifPresent(h -> {
            // A preview in slot 1 is shrunk by one when its gem fields disagree with slot 0. Level
            // and hunger must be equal, but for name, display name and abbreviation slot 0's
            // string only has to contain slot 1's, so "Fireball" in slot 0 keeps a preview named
            // "Fire".
            if(h.getStackInSlot(0).func_77942_o() && h.getStackInSlot(1).func_77942_o()
                    && (!h.getStackInSlot(0).func_77978_p().func_74779_i("gemName").contains(h.getStackInSlot(1).func_77978_p().func_74779_i("gemName"))
                    || !h.getStackInSlot(0).func_77978_p().func_74779_i("gemDisplayName").contains(h.getStackInSlot(1).func_77978_p().func_74779_i("gemDisplayName"))
                    || h.getStackInSlot(0).func_77978_p().func_74762_e("gemLevel") != h.getStackInSlot(1).func_77978_p().func_74762_e("gemLevel")
                    || !h.getStackInSlot(0).func_77978_p().func_74779_i("gemAbrv").contains(h.getStackInSlot(1).func_77978_p().func_74779_i("gemAbrv"))
                    || h.getStackInSlot(0).func_77978_p().func_74762_e("gemHunger") != h.getStackInSlot(1).func_77978_p().func_74762_e("gemHunger"))) {
                        h.getStackInSlot(1).func_190918_g(1);
                }

            if(h.getStackInSlot(0).func_77942_o() && h.getStackInSlot(0).func_77978_p().func_74767_n("hasGem")) {
                ItemStack currentgem = gemhandler.createGem();
                // The tag is replaced with a fresh one, so any tag from createGem is dropped and
                // only the fields set below are present.
                currentgem.func_77982_d(new CompoundNBT());
                currentgem.func_77978_p().func_74757_a("gemActive", true);

                // The three flags are checked in turn, so when an item carries more than one, the
                // later check wins: Bow over Armor over Weapon.
                if(h.getStackInSlot(0).func_77978_p().func_74767_n("canBeModifiedWeapon")) {
                    currentgem.func_77978_p().func_74778_a("gemType", "\u00a7cAttack");
                }
                if(h.getStackInSlot(0).func_77978_p().func_74767_n("canBeModifiedArmor")) {
                    currentgem.func_77978_p().func_74778_a("gemType", "\u00a7aDefense");
                }
                if(h.getStackInSlot(0).func_77978_p().func_74767_n("canBeModifiedBow")) {
                    currentgem.func_77978_p().func_74778_a("gemType", "\u00a7eRanged");
                }

                currentgem.func_77978_p().func_74778_a("gemName", h.getStackInSlot(0).func_77978_p().func_74779_i("gemName"));
                currentgem.func_77978_p().func_74778_a("gemAbrv", h.getStackInSlot(0).func_77978_p().func_74779_i("gemAbrv"));
                currentgem.func_77978_p().func_74778_a("gemDisplayName", h.getStackInSlot(0).func_77978_p().func_74779_i("gemDisplayName"));
                currentgem.func_77978_p().func_74768_a("gemLevel", h.getStackInSlot(0).func_77978_p().func_74762_e("gemLevel"));
                currentgem.func_77978_p().func_74768_a("gemHunger", h.getStackInSlot(0).func_77978_p().func_74762_e("gemHunger"));

                gemhandler.setCustomName(currentgem);

                // Slot 1's isItemValid accepts only stacks with recentlyPut set, so without this
                // flag the insert below would be refused.
                currentgem.func_77978_p().func_74757_a("recentlyPut", true);
                h.insertItem(1, currentgem, false);
            } else if (!h.getStackInSlot(1).func_190926_b()) {
                h.getStackInSlot(1).func_190918_g(1);
            }
        });

        handler.ifPresent(h -> {
            // Slot 1 is not copied, so the drop list never includes the preview gem.
            itemCopy = h.getStackInSlot(0).func_77946_l();
            gemCopy = h.getStackInSlot(2).func_77946_l();
        });
    }

    /**
     * Builds a new list on each call, item copy first and gem copy second, as of the latest tick.
     */
    public List<ItemStack> getDropList() {
        List<ItemStack> list = new ArrayList<>();
        list.add(itemCopy);
        list.add(gemCopy);
        return list;
    }

    /**
     * Runs Remove for 0 or Add for 1; any other value does nothing. Each refusal leaves the slots
     * unchanged and sends the player a message via func_145747_a with a random UUID.
     */
    public void getClicked(PlayerEntity player, int operation) {
        if(operation == 0) {

            handler.ifPresent(h -> {
                if(h.getStackInSlot(0).func_77942_o() && h.getStackInSlot(0).func_77978_p().func_74767_n("hasGem")) {

                    // Remove needs slot 2 empty so the extracted gem has somewhere to go.
                    if(h.getStackInSlot(2).func_190926_b()) {

                        ItemStack newgem = gemhandler.createGem();
                        // Working on a copy leaves slot 0 untouched until every field has been
                        // read and cleared.
                        ItemStack newitem = h.getStackInSlot(0).func_77946_l();

                        newgem.func_77982_d(new CompoundNBT());
                        newgem.func_77978_p().func_74757_a("gemActive", true);

                        if(h.getStackInSlot(0).func_77978_p().func_74767_n("canBeModifiedWeapon")) {
                            newgem.func_77978_p().func_74778_a("gemType", "\u00a7cAttack");
                        }
                        if(h.getStackInSlot(0).func_77978_p().func_74767_n("canBeModifiedArmor")) {
                            newgem.func_77978_p().func_74778_a("gemType", "\u00a7aDefense");
                        }
                        if(h.getStackInSlot(0).func_77978_p().func_74767_n("canBeModifiedBow")) {
                            newgem.func_77978_p().func_74778_a("gemType", "\u00a7eRanged");
                        }

                        newgem.func_77978_p().func_74778_a("gemName", newitem.func_77978_p().func_74779_i("gemName"));
                        newgem.func_77978_p().func_74778_a("gemAbrv", newitem.func_77978_p().func_74779_i("gemAbrv"));
                        newgem.func_77978_p().func_74778_a("gemDisplayName", newitem.func_77978_p().func_74779_i("gemDisplayName"));
                        newgem.func_77978_p().func_74768_a("gemLevel", newitem.func_77978_p().func_74762_e("gemLevel"));
                        newgem.func_77978_p().func_74768_a("gemHunger", newitem.func_77978_p().func_74762_e("gemHunger"));

                        gemhandler.setCustomName(newgem);

                        // The canBeModified flags are not removed, which keeps the stripped item
                        // acceptable to slot 0's isItemValid when it is inserted back.
                        newitem.func_77978_p().func_82580_o("hasGem");
                        newitem.func_77978_p().func_82580_o("gemAbrv");
                        newitem.func_77978_p().func_82580_o("gemDisplayName");
                        newitem.func_77978_p().func_82580_o("gemName");
                        newitem.func_77978_p().func_82580_o("gemLevel");

                        // Shrinking first empties slot 0 for a single item, so the changed copy
                        // can go back in; insertItem only fills an empty slot or merges into a
                        // matching stack. On the next tick the item lacks hasGem, so the preview
                        // in slot 1 is shrunk away.
                        h.getStackInSlot(0).func_190918_g(1);
                        h.insertItem(0, newitem, false);
                        h.insertItem(2, newgem, false);
                    } else {
                        player.func_145747_a(new StringTextComponent("\u00a7cGem slot must be empty."), UUID.randomUUID());
                    }
                } else {
                    player.func_145747_a(new StringTextComponent("\u00a7cThis item doesn't have a gem in it."), UUID.randomUUID());
                }
            });
        }
        if(operation == 1) {

            handler.ifPresent(h -> {
                // Add needs a tagged item in slot 0 without hasGem, and an active SkillGem in slot
                // 2.
                if(h.getStackInSlot(0).func_77942_o() && !h.getStackInSlot(0).func_77978_p().func_74767_n("hasGem")) {

                    if(h.getStackInSlot(2).func_77973_b() instanceof SkillGem && h.getStackInSlot(2).func_77978_p().func_74767_n("gemActive")) {
                        if((h.getStackInSlot(0).func_77978_p().func_74767_n("canBeModifiedWeapon")
                                && h.getStackInSlot(2).func_77978_p().func_74779_i("gemType").contains("Attack"))
                                || (h.getStackInSlot(0).func_77978_p().func_74767_n("canBeModifiedArmor")
                                && h.getStackInSlot(2).func_77978_p().func_74779_i("gemType").contains("Defense"))
                                || (h.getStackInSlot(0).func_77978_p().func_74767_n("canBeModifiedBow")
                                && h.getStackInSlot(2).func_77978_p().func_74779_i("gemType").contains("Ranged"))) {

                            // Sets hasGem and the five gem fields on a copy of the item, so the
                            // next tick builds the slot 1 preview from them.
                            ItemStack newitem = h.getStackInSlot(0).func_77946_l();
                            newitem.func_77978_p().func_74757_a("hasGem", true);
                            newitem.func_77978_p().func_74778_a("gemName", h.getStackInSlot(2).func_77978_p().func_74779_i("gemName"));
                            newitem.func_77978_p().func_74778_a("gemAbrv", h.getStackInSlot(2).func_77978_p().func_74779_i("gemAbrv"));
                            newitem.func_77978_p().func_74778_a("gemDisplayName", h.getStackInSlot(2).func_77978_p().func_74779_i("gemDisplayName"));
                            newitem.func_77978_p().func_74768_a("gemLevel", h.getStackInSlot(2).func_77978_p().func_74762_e("gemLevel"));
                            newitem.func_77978_p().func_74768_a("gemHunger", h.getStackInSlot(2).func_77978_p().func_74762_e("gemHunger"));

                            // Both source stacks lose one item: the gem is consumed, and slot 0 is
                            // emptied for a single item before the copy goes back in.
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(2).func_190918_g(1);
                            h.insertItem(0, newitem, false);

                        } else {
                            player.func_145747_a(new StringTextComponent("\u00a7cGem type and item type should be the same."), UUID.randomUUID());
                        }
                    } else {
                        player.func_145747_a(new StringTextComponent("\u00a7cYou have to have a gem to put in."), UUID.randomUUID());
                    }
                } else {
                    player.func_145747_a(new StringTextComponent("\u00a7cThis item already has a gem in it."), UUID.randomUUID());
                }
            });
        }
    }

    @Override
    public void func_230337_a_(BlockState p_230337_1_, CompoundNBT tag) {
        // The cast holds because createHandler returns an ItemStackHandler subclass, which
        // serializes to and from a CompoundNBT.
        CompoundNBT invTag = tag.func_74775_l("inv");
        handler.ifPresent(h -> ((INBTSerializable<CompoundNBT>)h).deserializeNBT(invTag));
        this.counter = tag.func_74762_e("counter");
        super.func_230337_a_(p_230337_1_, tag);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT tag) {
        // Writes under the same "inv" and "counter" keys that loading reads, then lets the base
        // class add its own data.
        handler.ifPresent(h -> {
            CompoundNBT compound = ((INBTSerializable<CompoundNBT>)h).serializeNBT();
            tag.func_218657_a("inv", compound);
        });
        tag.func_74768_a("counter", this.counter);
        return super.func_189515_b(tag);
    }

    private IItemHandler createHandler() {
        return new ItemStackHandler(3) {

            @Override
            protected void onContentsChanged(int slot) {
                // To make sure the TE persists when the chunk is saved later we need to
                // mark it dirty every time the item handler changes
                func_70296_d();
            }

            @Override
            public void setStackInSlot(int slot, @Nonnull ItemStack stack){
                // Stores the stack as given without consulting isItemValid, then reports the
                // change so the tile is marked dirty.
                validateSlotIndex(slot);
                this.stacks.set(slot, stack);
                onContentsChanged(slot);
            }

            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack) {

                // Slot 0 takes any tagged stack with at least one canBeModified flag. Slot 2 takes
                // a tagged, active SkillGem. Slot 1 needs the same as slot 2 plus recentlyPut.
                if(slot == 0) {
                    return stack.func_77942_o() && stack.func_77978_p().func_74767_n("canBeModifiedWeapon") || stack.func_77942_o() && stack.func_77978_p().func_74767_n("canBeModifiedArmor") || stack.func_77942_o() && stack.func_77978_p().func_74767_n("canBeModifiedBow");
                }
                if(slot == 1) {
                    return stack.func_77942_o() && stack.func_77973_b() instanceof SkillGem && stack.func_77978_p().func_74767_n("gemActive") && stack.func_77978_p().func_74767_n("recentlyPut");
                }
                if(slot == 2) {
                    return stack.func_77942_o() && stack.func_77973_b() instanceof SkillGem && stack.func_77978_p().func_74767_n("gemActive");
                }

                return false;
            }

            @Nonnull
            @Override
            public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate) {

                // Delegates to the base insert, which consults isItemValid above before placing
                // anything.
                return super.insertItem(slot, stack, simulate);
            }

            // Slot 1 only shows the gem socketed in slot 0, so nothing is taken out of it.
            @Nonnull
            @Override
            public ItemStack extractItem(int slot, int amount, boolean simulate) {
                return slot == 1 ? ItemStack.field_190927_a : super.extractItem(slot, amount, simulate);
            }
        };
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // The handler is offered for every side, including null.
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return handler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public ITextComponent func_145748_c_() {
        // Uses the path part of the registry name of the type returned by func_200662_C.
        return new StringTextComponent(func_200662_C().getRegistryName().func_110623_a());
    }

    @Nullable
    @Override
    public Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity playerEntity) {
        // The container receives this tile's world and position and looks the tile up again from
        // them.
        return new GemTableContainer(windowId, this.field_145850_b, field_174879_c, playerInventory, playerEntity);
    }
}
