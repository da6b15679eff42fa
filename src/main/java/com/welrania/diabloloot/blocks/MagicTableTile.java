/*
 * Turns a Currency item placed next to a tagged weapon, bow or armour piece into a modified copy
 * of that piece. Slot 0 holds the piece, slot 1 the currency and slot 2 receives the result.
 * getClicked reads the piece's tag keys and the orb's ItemList entry, rolls new values with
 * java.util.Random through the armour, weapon and ranged-weapon handlers, and reduces the inputs.
 * It then inserts the copy into slot 2. The inner ItemStackHandler accepts a slot 2 stack only
 * while its canBeInOutput flag is true. The tick keeps snapshots for getDropList, and the
 * inventory plus a counter are saved under the inv and counter keys.
 */
package com.welrania.diabloloot.blocks;

import com.welrania.diabloloot.handlers.CustomArmorHandler;
import com.welrania.diabloloot.handlers.CustomRangedWeaponHandler;
import com.welrania.diabloloot.handlers.CustomWeaponHandler;
import com.welrania.diabloloot.items.Currency;
import com.welrania.diabloloot.lists.ItemList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.BowItem;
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

/**
 * The two interfaces give this tile a per-tick hook and a menu: func_73660_a refreshes the drop
 * snapshots and createMenu opens MagicTableContainer over the same position. The item handler is
 * reached from outside only through getCapability, which hands out the one LazyOptional held in
 * handler.
 */
public class MagicTableTile extends TileEntity implements ITickableTileEntity, INamedContainerProvider
{
    /**
     * LazyOptional.of defers createHandler until the optional is first resolved and then reuses
     * the result. Every method in the class reaches the slots through ifPresent on this field, so
     * the tick, the click logic, saving and the capability all share one three-slot handler.
     */
    private LazyOptional<IItemHandler> handler = LazyOptional.of(this::createHandler);
    /**
     * One handler instance of each kind lives for the tile's lifetime and is reused on every
     * click. weaponhandler is also used for armour prefixes, mana and the corruption rolls on
     * armour. rangedweaponhandler is called only when a chaos orb rerolls a BowItem.
     */
    private CustomArmorHandler armorhandler=new CustomArmorHandler();
    private CustomWeaponHandler weaponhandler=new CustomWeaponHandler();
    private CustomRangedWeaponHandler rangedweaponhandler=new CustomRangedWeaponHandler();
    /**
     * Round-trips through the counter key: func_189515_b writes it and func_230337_a_ reads it
     * back. No other method in the class reads or changes it.
     */
    private int counter;
    /**
     * Snapshots of slots 0, 1 and 2, replaced on every func_73660_a run. Until that method has run
     * once, all three fields are null, and getDropList passes those nulls through.
     */
    private ItemStack itemCopy,currencyCopy,outputCopy;

    public MagicTableTile()
    {
        // ModBlocks.MAGICTABLE_TILE is handed to TileEntity as this tile's type. func_145748_c_
        // later reads back the registry name through func_200662_C() to form the display text.
        super(ModBlocks.MAGICTABLE_TILE);
    }

    /**
     * The three snapshots are taken inside ifPresent, so nothing is stored if the optional is
     * empty. Each run overwrites all three fields together, which keeps input, currency and output
     * from the same moment. Changes made after the last run are not in them.
     */
    @Override
    public void func_73660_a()
    {
        // keep a copy of the slot contents for getDropList
        handler.ifPresent(h -> {
            itemCopy=h.getStackInSlot(0).func_77946_l();
            currencyCopy=h.getStackInSlot(1).func_77946_l();
            outputCopy=h.getStackInSlot(2).func_77946_l();
        });
    }

    /**
     * Builds a new three-element list in slot order: input, currency, output. It reads the
     * snapshot fields rather than the handler, so it reflects the last func_73660_a run. It holds
     * nulls if that method never ran.
     */
    public List<ItemStack> getDropList()
    {
        List<ItemStack> list = new ArrayList<>();
        list.add(itemCopy);
        list.add(currencyCopy);
        list.add(outputCopy);

        return list;
    }

    /**
     * Applies the currency in slot 1 to the piece in slot 0. A weapon-or-bow block and an armour
     * block each guard a chain of separate ifs, one per orb. Within one block only the branch
     * whose ItemList entry matches slot 1 does anything. Each successful branch edits a copy,
     * reduces the inputs and inserts the copy into slot 2. Refusals send a red chat line to the
     * given player with a fresh UUID.randomUUID() as sender id and alter no slot.
     */
    public void getClicked(final PlayerEntity player)
    {
        handler.ifPresent(h -> {
            // Every result goes into slot 2, so nothing is taken while it still holds one.
            if(!h.getStackInSlot(2).func_190926_b()) {
                player.func_145747_a(new StringTextComponent("\u00A7cOutput slot must be empty."), UUID.randomUUID());
                return;
            }
            // Operator precedence groups this as (tagged and canBeModifiedWeapon, or tagged and
            // canBeModifiedBow) and not isUnique. Because of short-circuiting, the isUnique read
            // is reached only after one tagged case matched. The armour block further down is a
            // separate if, tested after this block finishes.
            if((h.getStackInSlot(0).func_77942_o() && h.getStackInSlot(0).func_77978_p().func_74767_n("canBeModifiedWeapon") || h.getStackInSlot(0).func_77942_o() && h.getStackInSlot(0).func_77978_p().func_74767_n("canBeModifiedBow")) && !h.getStackInSlot(0).func_77978_p().func_74767_n("isUnique")) {
                // Transmutation adds one elemental suffix. It is refused as soon as iceDamage,
                // fireDamage or chaosDamage exists. That test comes before the corrupted test, so
                // a corrupted piece that already has an element gets the suffix message rather
                // than the corrupted one.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.transmutation_orb))
                {
                    if(h.getStackInSlot(0).func_77978_p().func_74764_b("iceDamage") || h.getStackInSlot(0).func_77978_p().func_74764_b("fireDamage") || h.getStackInSlot(0).func_77978_p().func_74764_b("chaosDamage"))
                    {
                        player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more suffix modifiers."), UUID.randomUUID());
                    }
                    else {
                        // Corrupted pieces are turned away here. The same corrupted guard appears
                        // in every weapon and armour orb branch except the mirror one.
                        if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                            // current is taken from slot 0 before either input is reduced, so
                            // every later read of tier, level, tierColor and uncoloredName uses
                            // the piece as it was when clicked.
                            ItemStack current = h.getStackInSlot(0).func_77946_l();
                            // nextInt(3)+1 yields 1, 2 or 3 with equal odds, choosing ice, fire or
                            // chaos. Since elementRoll is fixed for the click, exactly one of the
                            // three following ifs runs.
                            int elementRoll = new Random().nextInt(3) + 1;
                            if(elementRoll==1) {
                                // Base ice value, worked for tier 2 and level 10. nextInt(5) gives
                                // 0..4, plus 0.75, plus 2/4.0 = 0.5, plus nextInt(2) 0..1, plus 2.
                                // Then (nextInt(8)+1)/4.0 gives 0.25..2.0, plus 10*0.5 = 5, plus
                                // 10, so the total lies between 18.5 and 25.25. nextInt rejects a
                                // bound of zero or less, so this needs a tier of at least 1.
                                weaponhandler.setIceDamage(current, new Random().nextInt(5) + 0.75 + weaponhandler.getTier(current) / 4.0 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current));
                                // nextInt(100)+1 is 1..100, and below 40 keeps 39 of them, so a
                                // bonus is added 39% of the time. The inner coin then chooses
                                // between the bonus passed with 0 and the bonus passed with 1,
                                // half each.
                                if(new Random().nextInt(100) + 1 < 40) {
                                    // The 0-kind bonus uses integer tier/4, so tier 3 adds 0 here
                                    // versus 0.75 from 3/4.0 in the base value. Its level part is
                                    // divided by 5.0: tier 2, level 10 gives (5+10)/5.0 = 3, so
                                    // the value spans 6.0 to 10.75. The 1-kind bonus is
                                    // nextInt(14)+9+0.75 plus tier/4: 9.75 to 22.75 below tier 4,
                                    // and one higher at tiers 4 and 5.
                                    if(new Random().nextInt(2) + 1 == 1) weaponhandler.addIceDamage(current, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(current) / 4 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current)) / 5.0, 0);
                                    else weaponhandler.addIceDamage(current, new Random().nextInt(14) + 9 + 0.75 + weaponhandler.getTier(current) / 4, 1);
                                }
                                // Slot 2's isItemValid only accepts a stack whose canBeInOutput
                                // flag is true together with one of the canBeModified flags. The
                                // flag is raised on current just before the insert for that
                                // reason.
                                current.func_77978_p().func_74757_a("canBeInOutput", true);
                                // func_190918_g(1) is applied to the slot 0 stack and then to the
                                // slot 1 stack. current was built from slot 0 before this, and the
                                // two steps happen before the insert.
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                // The display name is made from the old uncoloredName plus the
                                // suffix, and only afterwards is uncoloredName extended. Swapping
                                // these two steps would put the suffix into the name twice. The
                                // colour prefix comes from the stored tierColor key.
                                weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+current.func_77978_p().func_74779_i("uncoloredName")+" of Ice");
                                current.func_77978_p().func_74778_a("uncoloredName", current.func_77978_p().func_74779_i("uncoloredName")+" of Ice");
                                // Slot 2 was found empty at the top of getClicked, and no earlier
                                // branch in this click filled it, so the copy goes into an empty
                                // output slot.
                                h.insertItem(2, current, false);
                                // The flag is lowered on current once the insert has been made, so
                                // current does not stay marked for output after this branch.
                                current.func_77978_p().func_74757_a("canBeInOutput", false);
                            }
                            // Fire uses the same base and bonus ranges as ice: 18.5 to 25.25 for
                            // tier 2 and level 10, with a 39% bonus chance. Only the stored key,
                            // the handler setter and the " of Fire" suffix differ.
                            if(elementRoll==2) {
                                weaponhandler.setFireDamage(current, new Random().nextInt(5) + 0.75 + weaponhandler.getTier(current) / 4.0 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current));
                                if(new Random().nextInt(100) + 1 < 40) {
                                    if(new Random().nextInt(2) + 1 == 1) weaponhandler.addFireDamage(current, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(current) / 4 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current)) / 5.0, 0);
                                    else weaponhandler.addFireDamage(current, new Random().nextInt(14) + 9 + 0.75 + weaponhandler.getTier(current) / 4, 1);
                                }
                                current.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+current.func_77978_p().func_74779_i("uncoloredName")+" of Fire");
                                current.func_77978_p().func_74778_a("uncoloredName", current.func_77978_p().func_74779_i("uncoloredName")+" of Fire");
                                h.insertItem(2, current, false);
                                current.func_77978_p().func_74757_a("canBeInOutput", false);
                            }
                            // Chaos draws nextInt(3) in its base value where ice and fire draw
                            // nextInt(5). For tier 2 and level 10 the range becomes 18.5 to 23.25,
                            // two lower at the top.
                            if(elementRoll==3) {
                                weaponhandler.setChaosDamage(current, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(current) / 4.0 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current));
                                if(new Random().nextInt(100) + 1 < 40) {
                                    // On this transmutation path the chaos bonuses use the same
                                    // nextInt(3) and nextInt(14) bounds as ice and fire. The chaos
                                    // orb and enforcing crystal branches use nextInt(2) and
                                    // nextInt(12) for chaos.
                                    if(new Random().nextInt(2) + 1 == 1) weaponhandler.addChaosDamage(current, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(current) / 4 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current)) / 5.0, 0);
                                    else weaponhandler.addChaosDamage(current, new Random().nextInt(14) + 9 + 0.75 + weaponhandler.getTier(current) / 4, 1);
                                }
                                current.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+current.func_77978_p().func_74779_i("uncoloredName")+" of Chaos");
                                current.func_77978_p().func_74778_a("uncoloredName", current.func_77978_p().func_74779_i("uncoloredName")+" of Chaos");
                                h.insertItem(2, current, false);
                                current.func_77978_p().func_74757_a("canBeInOutput", false);
                            }
                        }
                        else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                    }
                }
                // Alteration fills the first missing prefix stat in a fixed order: critChance,
                // lifesteal, lifeOnHit, dexterity, strength, intelligence. Worked: a piece that
                // already has critChance and lifesteal receives lifeOnHit and the Lifeleeching
                // prefix. The else-if chain ensures one stat per orb.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.alteration_orb))
                {
                    // The orb is refused only when lifesteal, lifeOnHit, critChance, dexterity,
                    // strength and intelligence are all present.
                    if(h.getStackInSlot(0).func_77978_p().func_74764_b("lifesteal") && h.getStackInSlot(0).func_77978_p().func_74764_b("lifeOnHit") && h.getStackInSlot(0).func_77978_p().func_74764_b("critChance") && h.getStackInSlot(0).func_77978_p().func_74764_b("dexterity") && h.getStackInSlot(0).func_77978_p().func_74764_b("strength") && h.getStackInSlot(0).func_77978_p().func_74764_b("intelligence"))
                    {
                        // Reached only when all six keys are present, so a piece missing even one
                        // of them goes on to the corrupted check instead.
                        player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more prefix modifiers."), UUID.randomUUID());
                    }
                    else {
                        // Unlike the armour alteration branch, the full-prefix test here runs
                        // before the corrupted test, so a full corrupted weapon gets the prefix
                        // message.
                        if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                            if(!h.getStackInSlot(0).func_77978_p().func_74764_b("critChance")) {
                                ItemStack current = h.getStackInSlot(0).func_77946_l();
                                // addCriticals receives 20, 45 and the copy's tier exactly as
                                // written. The prefix string is then applied with the same
                                // two-step rename as the other prefixes: display name first,
                                // stored uncoloredName second.
                                weaponhandler.addCriticals(current, 20, 45, weaponhandler.getTier(current));
                                String prefix = "Critical Hitting ";
                                current.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                // The prefix goes between tierColor and the old uncoloredName, so
                                // the colour code stays at the very front. uncoloredName is then
                                // rewritten without the colour, ready for the next rename.
                                weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                                current.func_77978_p().func_74778_a("uncoloredName", prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                                h.insertItem(2, current, false);
                                current.func_77978_p().func_74757_a("canBeInOutput", false);
                            }
                            else if(!h.getStackInSlot(0).func_77978_p().func_74764_b("lifesteal"))
                            {
                                ItemStack current = h.getStackInSlot(0).func_77946_l();
                                // Lifesteal is nextInt(7)+5 plus the tier. Worked for tier 3: 0..6
                                // + 5 + 3 = 8..14. The level plays no part.
                                weaponhandler.addLifesteal(current, new Random().nextInt(7) + 5 + weaponhandler.getTier(current));
                                String prefix = "Lifestealing ";
                                current.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                                current.func_77978_p().func_74778_a("uncoloredName", prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                                h.insertItem(2, current, false);
                                current.func_77978_p().func_74757_a("canBeInOutput", false);
                            }
                            else if(!h.getStackInSlot(0).func_77978_p().func_74764_b("lifeOnHit"))
                            {
                                ItemStack current = h.getStackInSlot(0).func_77946_l();
                                String prefix = "Lifeleeching ";
                                // Life on hit is nextInt(3)+2 plus the tier plus the level divided
                                // by 4.0 and truncated by the int cast. Worked for tier 3 and
                                // level 9: 0..2 + 2 + 3 + (int) 2.25 = 2, giving 7..9.
                                weaponhandler.addLifeOnHit(current, new Random().nextInt(3) + 2 + weaponhandler.getTier(current) + (int) (weaponhandler.getLevel(current) / 4.0));
                                current.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                                current.func_77978_p().func_74778_a("uncoloredName", prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                                h.insertItem(2, current, false);
                                current.func_77978_p().func_74757_a("canBeInOutput", false);
                            }
                            else if(!h.getStackInSlot(0).func_77978_p().func_74764_b("dexterity")) {
                                ItemStack current = h.getStackInSlot(0).func_77946_l();
                                // Attribute values divide the level part by 10.0 instead of 5.0.
                                // Worked for tier 2 and level 10: 0..2 + 0.75 + 2/4 = 0 + 0..1 + 2
                                // + 0.25..2.0 + (5+10)/10.0 = 1.5, giving 4.5 to 9.25.
                                weaponhandler.addDexterity(current, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(current) / 4 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current)) / 10.0);
                                String prefix = "Swift ";
                                current.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                                current.func_77978_p().func_74778_a("uncoloredName", prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                                h.insertItem(2, current, false);
                                current.func_77978_p().func_74757_a("canBeInOutput", false);
                            }
                            else if(!h.getStackInSlot(0).func_77978_p().func_74764_b("strength")) {
                                ItemStack current = h.getStackInSlot(0).func_77946_l();
                                // Strength uses the same formula and range as dexterity; the only
                                // differences are the handler method, its key and the Strong
                                // prefix.
                                weaponhandler.addStrength(current, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(current) / 4 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current)) / 10.0);
                                String prefix = "Strong ";
                                current.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                                current.func_77978_p().func_74778_a("uncoloredName", prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                                h.insertItem(2, current, false);
                                current.func_77978_p().func_74757_a("canBeInOutput", false);
                            }
                            else if(!h.getStackInSlot(0).func_77978_p().func_74764_b("intelligence")) {
                                ItemStack current = h.getStackInSlot(0).func_77946_l();
                                // Intelligence is the last prefix in the chain. It is reached only
                                // when critChance, lifesteal, lifeOnHit, dexterity and strength
                                // all exist.
                                weaponhandler.addIntelligence(current, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(current) / 4 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current)) / 10.0);
                                String prefix = "Wise ";
                                current.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                                current.func_77978_p().func_74778_a("uncoloredName", prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                                h.insertItem(2, current, false);
                                current.func_77978_p().func_74757_a("canBeInOutput", false);
                            }
                        }
                        else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                    }
                }
                // The emperor's orb needs a tag with an itemTier key. These checks are part of
                // this if, so a piece without itemTier skips the branch silently instead of
                // getting a message.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.emperors_orb) && h.getStackInSlot(0).func_77942_o() && h.getStackInSlot(0).func_77978_p().func_74764_b("itemTier"))
                {
                    // Tiers 1 to 4 are raised by one, so tier 4 becomes 5. Any stored value of 5
                    // or more reaches the cap message.
                    if(h.getStackInSlot(0).func_77978_p().func_74762_e("itemTier")<5) {
                        if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                            ItemStack current = h.getStackInSlot(0).func_77946_l();
                            // itemTier is rewritten on the copy before getTier is called for the
                            // colour, so the colour lookup sees the updated copy rather than the
                            // slot 0 stack.
                            current.func_77978_p().func_74768_a("itemTier", current.func_77978_p().func_74762_e("itemTier")+1);
                            current.func_77978_p().func_74757_a("canBeInOutput", true);
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            String tierColor="";
                            // Each of the values 1 through 5 from getTier selects its own
                            // formatting code. Any other value leaves tierColor as it was
                            // initialised.
                            if(weaponhandler.getTier(current)==1) {tierColor="\u00A77";}
                            if(weaponhandler.getTier(current)==2) {tierColor="\u00A7a";}
                            if(weaponhandler.getTier(current)==3) {tierColor="\u00A71";}
                            if(weaponhandler.getTier(current)==4) {tierColor="\u00A7d";}
                            if(weaponhandler.getTier(current)==5) {tierColor="\u00A76";}
                            // The new code is stored in tierColor so that later branches, which
                            // prepend that key to uncoloredName, keep using the raised tier's
                            // colour. The name is rebuilt from uncoloredName with the new code.
                            current.func_77978_p().func_74778_a("tierColor", tierColor);
                            weaponhandler.setStackName(current, tierColor+current.func_77978_p().func_74779_i("uncoloredName"));
                            h.insertItem(2, current, false);
                            current.func_77978_p().func_74757_a("canBeInOutput", false);
                        }
                        else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                    }
                    else
                    {
                        player.func_145747_a(new StringTextComponent("\u00A7cThis item can no more have its tier increased."), UUID.randomUUID());
                    }
                }
                // The chaos orb rerolls the whole modifier set. It needs itemTier above 2, so
                // tiers 3, 4 and 5 pass and lower tiers get the message. The piece is known to be
                // tagged here, because the outer weapon guard required a tag.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.chaos_orb))
                {
                    if(h.getStackInSlot(0).func_77978_p().func_74762_e("itemTier")>2) {
                        if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                            ItemStack stack = h.getStackInSlot(0).func_77946_l();
                            // The copy is given a new, empty CompoundNBT, so every earlier stat
                            // key is gone from it. Everything that must survive is then read from
                            // h.getStackInSlot(0), which still carries the old tag. That is why
                            // these reads name the slot and not stack.
                            stack.func_77982_d(new CompoundNBT());
                            // Tier and level are written back before any roll, because each
                            // formula that follows calls getTier(stack) and getLevel(stack) on the
                            // new copy.
                            weaponhandler.setTier(stack, weaponhandler.getTier(h.getStackInSlot(0)));
                            weaponhandler.setItemLevel(stack, weaponhandler.getLevel(h.getStackInSlot(0)));
                            // A BowItem copy is flagged through rangedweaponhandler and any other
                            // copy through weaponhandler. All stat rolls afterwards go through
                            // weaponhandler for both kinds.
                            if(stack.func_77973_b() instanceof BowItem) this.rangedweaponhandler.setToBeModified(stack);
                            else this.weaponhandler.setToBeModified(stack);
                            this.weaponhandler.hideVanillaModifiers(stack);
                            // levelReq is written here and again a few lines later with a
                            // different getter and setter pair. A CompoundNBT keeps one entry per
                            // key, so the second write replaces this one.
                            stack.func_77978_p().func_74757_a("levelReq", h.getStackInSlot(0).func_77978_p().func_74767_n("levelReq"));
                            stack.func_77978_p().func_74757_a("hasGem", h.getStackInSlot(0).func_77978_p().func_74767_n("hasGem"));
                            // The gem name, abbreviation, display name, level and hunger are
                            // copied key by key from the old tag, so a socketed gem survives the
                            // reroll.
                            stack.func_77978_p().func_74778_a("gemName", h.getStackInSlot(0).func_77978_p().func_74779_i("gemName"));
                            stack.func_77978_p().func_74778_a("gemAbrv", h.getStackInSlot(0).func_77978_p().func_74779_i("gemAbrv"));
                            stack.func_77978_p().func_74778_a("gemDisplayName", h.getStackInSlot(0).func_77978_p().func_74779_i("gemDisplayName"));
                            stack.func_77978_p().func_74768_a("gemLevel", h.getStackInSlot(0).func_77978_p().func_74762_e("gemLevel"));
                            stack.func_77978_p().func_74768_a("gemHunger", h.getStackInSlot(0).func_77978_p().func_74762_e("gemHunger"));
                            stack.func_77978_p().func_74778_a("levelReq", h.getStackInSlot(0).func_77978_p().func_74779_i("levelReq"));
                            // handcrafted, mirrored, corrupted and mastered are carried across
                            // from the old tag so the reroll does not erase them.
                            stack.func_77978_p().func_74780_a("handcrafted", h.getStackInSlot(0).func_77978_p().func_74769_h("handcrafted"));
                            stack.func_77978_p().func_74780_a("mirrored", h.getStackInSlot(0).func_77978_p().func_74769_h("mirrored"));
                            stack.func_77978_p().func_74780_a("corrupted", h.getStackInSlot(0).func_77978_p().func_74769_h("corrupted"));
                            stack.func_77978_p().func_74780_a("mastered", h.getStackInSlot(0).func_77978_p().func_74769_h("mastered"));
                            // The weapon path sets a new random UUID after restoring the kept
                            // keys. The armour reroll does the same step before copying its keys.
                            this.weaponhandler.setRandomUUID(stack);
                            //PHYSICAL DAMAGE ROLL
                            this.weaponhandler.setPhysicalDamage(stack, new Random().nextInt(7) + 0.75 + this.weaponhandler.getTier(stack) / 4.0 + new Random().nextInt(this.weaponhandler.getTier(stack)) + this.weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.weaponhandler.getLevel(stack) * (this.weaponhandler.getTier(stack) / 4.0) + this.weaponhandler.getLevel(stack));
                            // Values below 20 keep 19 of 100, so a physical bonus is added 19% of
                            // the time here, against 39% on the transmutation path. Its 1 kind is
                            // nextInt(16)+9+0.75: 9.75 to 24.75 below tier 4.
                            if(new Random().nextInt(100) + 1 < 20) {
                                if(new Random().nextInt(2) + 1 == 1) this.weaponhandler.addPhysicalDamage(stack, new Random().nextInt(4) + 0.75 + this.weaponhandler.getTier(stack) / 4 + new Random().nextInt(this.weaponhandler.getTier(stack)) + this.weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.weaponhandler.getLevel(stack) * (this.weaponhandler.getTier(stack) / 4.0) + this.weaponhandler.getLevel(stack)) / 5.0, 0);
                                else this.weaponhandler.addPhysicalDamage(stack, new Random().nextInt(16) + 9 + 0.75 + this.weaponhandler.getTier(stack) / 4, 1);
                            }

                            //ELEMENTAL DAMAGE ROLL
                            if(new Random().nextInt(2) + 1 == 1)
                            {
                                // A coin on the line before gives an element half the time. Here 1
                                // means fire, 2 ice and 3 chaos, which is a different order from
                                // transmutation, where 1 means ice.
                                int elementRoll = new Random().nextInt(3) + 1;
                                if(elementRoll==1)
                                {
                                    // The fire base matches transmutation's: 18.5 to 25.25 for
                                    // tier 2 and level 10. Its bonus chance is 19% instead of 39%.
                                    weaponhandler.setFireDamage(stack, new Random().nextInt(5) + 0.75 + weaponhandler.getTier(stack) / 4.0 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack));
                                    if(new Random().nextInt(100) + 1 < 20) {
                                        if(new Random().nextInt(2) + 1 == 1) weaponhandler.addFireDamage(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 5.0, 0);
                                        else weaponhandler.addFireDamage(stack, new Random().nextInt(14) + 9 + 0.75 + weaponhandler.getTier(stack) / 4, 1);
                                    }
                                }
                                else if(elementRoll==2)
                                {
                                    weaponhandler.setIceDamage(stack, new Random().nextInt(5) + 0.75 + weaponhandler.getTier(stack) / 4.0 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack));
                                    if(new Random().nextInt(100) + 1 < 20) {
                                        if(new Random().nextInt(2) + 1 == 1) weaponhandler.addIceDamage(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 5.0, 0);
                                        else weaponhandler.addIceDamage(stack, new Random().nextInt(14) + 9 + 0.75 + weaponhandler.getTier(stack) / 4, 1);
                                    }
                                }
                                else if(elementRoll==3)
                                {
                                    // In this branch chaos uses nextInt(3) for the base,
                                    // nextInt(2) for the 0 kind and nextInt(12)+9+0.75 for the 1
                                    // kind. For tier 2 and level 10 these give 18.5 to 23.25, 6.0
                                    // to 9.75, and 9.75 to 20.75.
                                    weaponhandler.setChaosDamage(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4.0 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack));
                                    if(new Random().nextInt(100) + 1 < 20) {
                                        if(new Random().nextInt(2) + 1 == 1) weaponhandler.addChaosDamage(stack, new Random().nextInt(2) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 5.0, 0);
                                        else weaponhandler.addChaosDamage(stack, new Random().nextInt(12) + 9 + 0.75 + weaponhandler.getTier(stack) / 4, 1);
                                    }
                                }
                            }
                            //ATTRIBUTE ROLL
                            if(new Random().nextInt(2) + 1 == 1)
                            {
                                // An attribute needs three passes: the coin on the line before,
                                // the 44-in-100 test and a second coin. That is 0.5 × 0.44 × 0.5 =
                                // 11% per reroll. With attributeRoll fixed, at most one of
                                // dexterity, strength and intelligence is added.
                                int attributeRoll = new Random().nextInt(3) + 1;
                                // nextInt(100)+1 < 45 accepts the values 1..44, which is where the
                                // 44% comes from. Dexterity is taken only when attributeRoll is 1.
                                if(attributeRoll==1 && new Random().nextInt(100) + 1 < 45 && new Random().nextInt(2) + 1 == 1)
                                {weaponhandler.addDexterity(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 10.0);}
                                if(attributeRoll==2 && new Random().nextInt(100) + 1 < 45 && new Random().nextInt(2) + 1 == 1)
                                {weaponhandler.addStrength(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 10.0);}
                                if(attributeRoll==3 && new Random().nextInt(100) + 1 < 45 && new Random().nextInt(2) + 1 == 1)
                                {weaponhandler.addIntelligence(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 10.0);}
                            }
                            //LIFESTEAL/LIFEONHIT ROLL
                            if(new Random().nextInt(100) + 1 < 20) {
                                // There is a 19% chance of a life stat, and then a coin picks
                                // lifesteal or life on hit. One reroll never adds both.
                                if(new Random().nextInt(2) + 1 == 1) weaponhandler.addLifesteal(stack, new Random().nextInt(7) + 5 + weaponhandler.getTier(stack));
                                else weaponhandler.addLifeOnHit(stack, new Random().nextInt(3) + 2 + weaponhandler.getTier(stack) + (int) (weaponhandler.getLevel(stack) / 4.0));
                            }
                            //CRITICALS ROLL
                            if(new Random().nextInt(100) + 1 < 20) {
                                // The critical roll is a separate 19% draw. It can land together
                                // with lifesteal or life on hit, which is why the name step has
                                // combined prefixes.
                                weaponhandler.addCriticals(stack, 20, 45, weaponhandler.getTier(stack));
                            }
                            //NAME FORMAT
                            String tierColor="";
                            // The colour is looked up from the copy's restored tier; the chaos orb
                            // does not change the tier. Codes for tiers 1 to 5 match those used by
                            // the emperor's orb.
                            if(weaponhandler.getTier(stack)==1) {tierColor="\u00A77";}
                            if(weaponhandler.getTier(stack)==2) {tierColor="\u00A7a";}
                            if(weaponhandler.getTier(stack)==3) {tierColor="\u00A71";}
                            if(weaponhandler.getTier(stack)==4) {tierColor="\u00A7d";}
                            if(weaponhandler.getTier(stack)==5) {tierColor="\u00A76";}
                            // The five strings start empty, so any stat that was not rolled adds
                            // nothing to the name. The prefix order is fixed later as attribute,
                            // mana, life or crit, base name, element.
                            String name = "";
                            String element = "";
                            String attributePrefix = "";
                            String manaPrefix = "";
                            String lifeCritPrefix = "";
                            // Later ifs overwrite earlier ones. The rolls above add at most one
                            // element and at most one attribute, so at most one assignment in each
                            // group takes effect.
                            if(stack.func_77942_o()) {
                                if(stack.func_77978_p().func_74764_b("fireDamage")) {element=" of Fire";}
                                if(stack.func_77978_p().func_74764_b("iceDamage")) {element=" of Ice";}
                                if(stack.func_77978_p().func_74764_b("chaosDamage")) {element=" of Chaos";}
                                if(stack.func_77978_p().func_74764_b("strength")) {attributePrefix="Strong ";}
                                if(stack.func_77978_p().func_74764_b("dexterity")) {attributePrefix="Swift ";}
                                if(stack.func_77978_p().func_74764_b("intelligence")) {attributePrefix="Wise ";}
                                // None of the rolls in this branch call addMana, so manaPrefix is
                                // filled only if the reset copy carries a mana key by some other
                                // route.
                                if(stack.func_77978_p().func_74764_b("mana")) {manaPrefix="Magical ";}
                                if(stack.func_77978_p().func_74764_b("lifesteal")) {lifeCritPrefix="Lifestealing ";}
                                if(stack.func_77978_p().func_74764_b("lifeOnHit")) {lifeCritPrefix="Lifeleeching ";}
                                // Worked: critChance alone gives Critical Hitting. critChance with
                                // lifeOnHit gives Lifeleeching Critical Hitting, and critChance
                                // with lifesteal gives Lifestealing Critical Hitting. The combined
                                // tests come after the single ones so they win.
                                if(stack.func_77978_p().func_74764_b("critChance")) {lifeCritPrefix="Critical Hitting ";}
                                if(stack.func_77978_p().func_74764_b("critChance") && stack.func_77978_p().func_74764_b("lifeOnHit")) {lifeCritPrefix="Lifeleeching Critical Hitting ";}
                                if(stack.func_77978_p().func_74764_b("critChance") && stack.func_77978_p().func_74764_b("lifesteal")) {lifeCritPrefix="Lifestealing Critical Hitting ";}
                            }
                            // name is the plain string of the copy's current display name from
                            // func_200301_q(). It is stored as baseName and wrapped in the
                            // prefixes and element for uncoloredName.
                            name = stack.func_200301_q().getString();
                            stack.func_77978_p().func_74778_a("uncoloredName", attributePrefix+manaPrefix+lifeCritPrefix+name+element);
                            stack.func_77978_p().func_74778_a("tierColor", tierColor);
                            stack.func_77978_p().func_74778_a("baseName", name);
                            // tierColor is inserted a second time just before the element, so the
                            // suffix begins with the tier's code too. uncoloredName stores the
                            // same words without either code.
                            stack.func_200302_a(new StringTextComponent(tierColor+attributePrefix+manaPrefix+lifeCritPrefix+name+tierColor+element));
                            stack.func_77978_p().func_74757_a("canBeInOutput", true);
                            // Every read of the old tag through h.getStackInSlot(0) happens above,
                            // before slot 0 is reduced here.
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            h.insertItem(2, stack, false);
                            stack.func_77978_p().func_74757_a("canBeInOutput", false);
                        }
                        else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                    }
                    else
                    {
                        // The rejection covers itemTier values of 2 and below, and the message
                        // names the lowest accepted tier.
                        player.func_145747_a(new StringTextComponent("\u00A7cThis item has to be at least \u00A71Magic \u00A7citem."), UUID.randomUUID());
                    }
                }
                // The enforcing crystal boosts the first present stat in this order: physical,
                // ice, fire, chaos. A success returns at once. A refusal only prints its message
                // and moves on to the next kind, so a piece refused on physical can still get an
                // ice boost in the same click.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.enforcing_crystal))
                {
                    if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                        // Only stats the piece already carries are boosted; the crystal never adds
                        // a new damage key. A piece with none of the four keys passes through with
                        // no message.
                        if(h.getStackInSlot(0).func_77978_p().func_74764_b("physicalDamage")) {
                            // (A or not P) and (not A or P) holds exactly when Inc& and Inc+ are
                            // both present or both absent. Worked: with only Inc+ present, the
                            // first clause fails and the piece is refused for this kind.
                            if((h.getStackInSlot(0).func_77978_p().func_74764_b("physicalDamageInc&") || !h.getStackInSlot(0).func_77978_p().func_74764_b("physicalDamageInc+")) && (!h.getStackInSlot(0).func_77978_p().func_74764_b("physicalDamageInc&") || h.getStackInSlot(0).func_77978_p().func_74764_b("physicalDamageInc+"))) {
                                ItemStack stack = h.getStackInSlot(0).func_77946_l();
                                // A coin chooses between the 0-kind bonus and the 1-kind bonus.
                                // These are the same bounds as the 19% physical bonus in the chaos
                                // reroll: nextInt(4) or nextInt(16)+9.
                                if(new Random().nextInt(2) + 1 == 1) {this.weaponhandler.addPhysicalDamage(stack, new Random().nextInt(4) + 0.75 + this.weaponhandler.getTier(stack) / 4 + new Random().nextInt(this.weaponhandler.getTier(stack)) + this.weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.weaponhandler.getLevel(stack) * (this.weaponhandler.getTier(stack) / 4.0) + this.weaponhandler.getLevel(stack)) / 5.0, 0);}
                                else {this.weaponhandler.addPhysicalDamage(stack, new Random().nextInt(16) + 9 + 0.75 + this.weaponhandler.getTier(stack) / 4, 1);}
                                stack.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                h.insertItem(2, stack, false);
                                stack.func_77978_p().func_74757_a("canBeInOutput", false);
                                // return leaves the ifPresent lambda, which is the whole body of
                                // getClicked. The other crystal kinds, the later orb branches and
                                // the armour block are therefore all skipped.
                                return;
                            }
                            else {player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more "+"\u00A77Physical \u00A7cmodifiers."), UUID.randomUUID());}
                        }
                        // Ice is tried only after physical has refused or was absent. It uses the
                        // same agreement test on iceDamageInc& and iceDamageInc+.
                        if(h.getStackInSlot(0).func_77978_p().func_74764_b("iceDamage")) {
                            if((h.getStackInSlot(0).func_77978_p().func_74764_b("iceDamageInc&") || !h.getStackInSlot(0).func_77978_p().func_74764_b("iceDamageInc+")) && (!h.getStackInSlot(0).func_77978_p().func_74764_b("iceDamageInc&") || h.getStackInSlot(0).func_77978_p().func_74764_b("iceDamageInc+"))) {
                                ItemStack stack = h.getStackInSlot(0).func_77946_l();
                                // The ice boost uses nextInt(3) for the 0 kind and nextInt(14)+9
                                // for the 1 kind, matching the transmutation bounds.
                                if(new Random().nextInt(2) + 1 == 1) {this.weaponhandler.addIceDamage(stack, new Random().nextInt(3) + 0.75 + this.weaponhandler.getTier(stack) / 4 + new Random().nextInt(this.weaponhandler.getTier(stack)) + this.weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.weaponhandler.getLevel(stack) * (this.weaponhandler.getTier(stack) / 4.0) + this.weaponhandler.getLevel(stack)) / 5.0, 0);}
                                else {this.weaponhandler.addIceDamage(stack, new Random().nextInt(14) + 9 + 0.75 + this.weaponhandler.getTier(stack) / 4, 1);}
                                stack.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                h.insertItem(2, stack, false);
                                stack.func_77978_p().func_74757_a("canBeInOutput", false);
                                return;
                            }
                            else {player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more "+"\u00A7bIce \u00A7cmodifiers."), UUID.randomUUID());}
                        }
                        // Fire is third in line: it is reached when physical and ice are each
                        // absent or refused.
                        if(h.getStackInSlot(0).func_77978_p().func_74764_b("fireDamage")) {
                            if((h.getStackInSlot(0).func_77978_p().func_74764_b("fireDamageInc&") || !h.getStackInSlot(0).func_77978_p().func_74764_b("fireDamageInc+")) && (!h.getStackInSlot(0).func_77978_p().func_74764_b("fireDamageInc&") || h.getStackInSlot(0).func_77978_p().func_74764_b("fireDamageInc+"))) {
                                ItemStack stack = h.getStackInSlot(0).func_77946_l();
                                if(new Random().nextInt(2) + 1 == 1) {this.weaponhandler.addFireDamage(stack, new Random().nextInt(3) + 0.75 + this.weaponhandler.getTier(stack) / 4 + new Random().nextInt(this.weaponhandler.getTier(stack)) + this.weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.weaponhandler.getLevel(stack) * (this.weaponhandler.getTier(stack) / 4.0) + this.weaponhandler.getLevel(stack)) / 5.0, 0);}
                                else {this.weaponhandler.addFireDamage(stack, new Random().nextInt(14) + 9 + 0.75 + this.weaponhandler.getTier(stack) / 4, 1);}
                                stack.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                h.insertItem(2, stack, false);
                                stack.func_77978_p().func_74757_a("canBeInOutput", false);
                                return;
                            }
                            else {player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more "+"\u00A76Fire \u00A7cmodifiers."), UUID.randomUUID());}
                        }
                        // Chaos comes last. Its boosts use nextInt(2) and nextInt(12)+9, the same
                        // narrower bounds as the chaos reroll.
                        if(h.getStackInSlot(0).func_77978_p().func_74764_b("chaosDamage")) {
                            if((h.getStackInSlot(0).func_77978_p().func_74764_b("chaosDamageInc&") || !h.getStackInSlot(0).func_77978_p().func_74764_b("chaosDamageInc+")) && (!h.getStackInSlot(0).func_77978_p().func_74764_b("chaosDamageInc&") || h.getStackInSlot(0).func_77978_p().func_74764_b("chaosDamageInc+"))) {
                                ItemStack stack = h.getStackInSlot(0).func_77946_l();
                                if(new Random().nextInt(2) + 1 == 1) {this.weaponhandler.addChaosDamage(stack, new Random().nextInt(2) + 0.75 + this.weaponhandler.getTier(stack) / 4 + new Random().nextInt(this.weaponhandler.getTier(stack)) + this.weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.weaponhandler.getLevel(stack) * (this.weaponhandler.getTier(stack) / 4.0) + this.weaponhandler.getLevel(stack)) / 5.0, 0);}
                                else {this.weaponhandler.addChaosDamage(stack, new Random().nextInt(12) + 9 + 0.75 + this.weaponhandler.getTier(stack) / 4, 1);}
                                stack.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                h.insertItem(2, stack, false);
                                stack.func_77978_p().func_74757_a("canBeInOutput", false);
                                return;
                            }
                            else {player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more "+"\u00A72Chaos \u00A7cmodifiers."), UUID.randomUUID());}
                        }
                    }
                    else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                }
                // Corruption rolls many independent chances on one copy and calls both
                // weaponhandler and armorhandler, whatever path led here. Afterwards the item is
                // destroyed 29% of the time; otherwise it is marked corrupted and output.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.corruption_orb))
                {
                    if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                        // Every roll below changes this one copy in turn, so later renames build
                        // on the uncoloredName left by earlier ones.
                        ItemStack stack = h.getStackInSlot(0).func_77946_l();
                        //ATTRIBUTE ROLL
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            // Dexterity, strength, intelligence and mana are each a separate
                            // one-in-three draw, so any subset can be added. Their prefixes are
                            // prepended on every success, without first checking whether the key
                            // already existed.
                            weaponhandler.addDexterity(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 10.0);
                            String prefix = "Swift ";
                            weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                            stack.func_77978_p().func_74778_a("uncoloredName", prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            weaponhandler.addStrength(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 10.0);
                            String prefix = "Strong ";
                            weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                            stack.func_77978_p().func_74778_a("uncoloredName", prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            weaponhandler.addIntelligence(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 10.0);
                            String prefix = "Wise ";
                            weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                            stack.func_77978_p().func_74778_a("uncoloredName", prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            // Mana uses nextInt(5) where the attributes use nextInt(3), so with
                            // the same tier and level its top value is two higher.
                            weaponhandler.addMana(stack, new Random().nextInt(5) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 10.0);
                            String prefix = "Magical ";
                            weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                            stack.func_77978_p().func_74778_a("uncoloredName", prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            // Evasion, worked for tier 4 and level 10: nextInt(22) 0..21 + 0.75 +
                            // 1.0 + nextInt(4) 0..3 + 4 + 0.25..2.0 + 10*1.0 = 10 + 10*2 = 20. The
                            // total lies between 36 and 61.75.
                            armorhandler.setEvasion(stack, new Random().nextInt(22) + 0.75 + armorhandler.getTier(stack) / 4.0 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack) * 2);
                            // The two bonus draws are separate nextInt(3)+1 rolls, one needing 1
                            // and the other needing 2. Each has one-in-three odds, and both land
                            // about one time in nine. For tier 4 and level 10 the first adds 10.25
                            // to 28.
                            if(new Random().nextInt(3) + 1 == 1) {armorhandler.addEvasion(stack, new Random().nextInt(14) + 1.0 + armorhandler.getTier(stack) / 4 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack)) / 5.0, 0);}
                            // The second evasion bonus is nextInt(25)+14+0.75 plus tier/4: 14.75
                            // to 38.75 below tier 4, one higher at tiers 4 and 5.
                            if(new Random().nextInt(3) + 1 == 2) {armorhandler.addEvasion(stack, new Random().nextInt(25) + 14 + 0.75 + armorhandler.getTier(stack) / 4, 1);}
                        }
                        // Physical damage here has a one-in-three chance. Its two bonuses are
                        // independent one-in-three draws, so neither, either or both can follow
                        // the base value.
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            weaponhandler.setPhysicalDamage(stack, new Random().nextInt(7) + 0.75 + weaponhandler.getTier(stack) / 4.0 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) weaponhandler.addPhysicalDamage(stack, new Random().nextInt(4) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) weaponhandler.addPhysicalDamage(stack, new Random().nextInt(16) + 9 + 0.75 + weaponhandler.getTier(stack) / 4, 1);
                        }
                        // Fire needs a 1, ice a 2 and chaos a 3, each from its own fresh
                        // nextInt(3)+1. Each element therefore has one-in-three odds on its own,
                        // and a corrupted piece can end with two or three elements.
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            // The suffix is added only when fireDamage was missing before the set
                            // call, so rerolling an existing element keeps a single " of Fire" in
                            // the name.
                            if(!stack.func_77978_p().func_74764_b("fireDamage")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", stack.func_77978_p().func_74779_i("uncoloredName")+" of Fire");
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            weaponhandler.setFireDamage(stack, new Random().nextInt(5) + 0.75 + weaponhandler.getTier(stack) / 4.0 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) weaponhandler.addFireDamage(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) weaponhandler.addFireDamage(stack, new Random().nextInt(14) + 9 + 0.75 + weaponhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 2)
                        {
                            if(!stack.func_77978_p().func_74764_b("iceDamage")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", stack.func_77978_p().func_74779_i("uncoloredName")+" of Ice");
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            weaponhandler.setIceDamage(stack, new Random().nextInt(5) + 0.75 + weaponhandler.getTier(stack) / 4.0 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) weaponhandler.addIceDamage(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) weaponhandler.addIceDamage(stack, new Random().nextInt(14) + 9 + 0.75 + weaponhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 3)
                        {
                            if(!stack.func_77978_p().func_74764_b("chaosDamage")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", stack.func_77978_p().func_74779_i("uncoloredName")+" of Chaos");
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            weaponhandler.setChaosDamage(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4.0 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) weaponhandler.addChaosDamage(stack, new Random().nextInt(2) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) weaponhandler.addChaosDamage(stack, new Random().nextInt(12) + 9 + 0.75 + weaponhandler.getTier(stack) / 4, 1);
                        }

                        // Lifesteal is added on a 2 from one coin and life on hit on a 1 from
                        // another. The coins are independent, so both can land with one-in-four
                        // odds.
                        if(new Random().nextInt(2) + 1 == 2)
                        {
                            if(!stack.func_77978_p().func_74764_b("lifesteal")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", "Lifestealing "+stack.func_77978_p().func_74779_i("uncoloredName"));
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            // Lifesteal is added even when the key already exists. Only the name
                            // step is skipped in that case.
                            weaponhandler.addLifesteal(stack, new Random().nextInt(7) + 5 + weaponhandler.getTier(stack));
                        }
                        if(new Random().nextInt(2) + 1 == 1)
                        {
                            if(!stack.func_77978_p().func_74764_b("lifeOnHit")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", "Lifeleeching "+stack.func_77978_p().func_74779_i("uncoloredName"));
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            weaponhandler.addLifeOnHit(stack, new Random().nextInt(3) + 2 + weaponhandler.getTier(stack) + (int) (weaponhandler.getLevel(stack) / 4.0));
                        }
                        // The critical draw keeps its 19% odds here. As with the life stats, the
                        // Critical Hitting prefix is added only if critChance was absent.
                        if(new Random().nextInt(100) + 1 < 20) {
                            if(!stack.func_77978_p().func_74764_b("critChance")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", "Critical Hitting "+stack.func_77978_p().func_74779_i("uncoloredName"));
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            weaponhandler.addCriticals(stack, 20, 45, weaponhandler.getTier(stack));
                        }
                        // The armour stats below run on weapons too, since the corruption branch
                        // does not check the piece's kind. Physical armour uses the nextInt(7)
                        // base with nextInt(4) and nextInt(16)+9 bonuses.
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            armorhandler.setPhysicalArmor(stack, new Random().nextInt(7) + 0.75 + this.armorhandler.getTier(stack) / 4.0 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) this.armorhandler.addPhysicalArmor(stack, new Random().nextInt(4) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) this.armorhandler.addPhysicalArmor(stack, new Random().nextInt(16) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            // For armour elements the name test reads fireArmor, iceArmor or
                            // chaosArmor, and the rename goes through armorhandler.setStackName.
                            if(!stack.func_77978_p().func_74764_b("fireArmor")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", stack.func_77978_p().func_74779_i("uncoloredName")+" of Fire");
                                armorhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            armorhandler.setFireArmor(stack, new Random().nextInt(5) + 0.75 + this.armorhandler.getTier(stack) / 4.0 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) this.armorhandler.addFireArmor(stack, new Random().nextInt(3) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) this.armorhandler.addFireArmor(stack, new Random().nextInt(14) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 2)
                        {
                            if(!stack.func_77978_p().func_74764_b("iceArmor")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", stack.func_77978_p().func_74779_i("uncoloredName")+" of Ice");
                                armorhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            armorhandler.setIceArmor(stack, new Random().nextInt(5) + 0.75 + this.armorhandler.getTier(stack) / 4.0 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) this.armorhandler.addIceArmor(stack, new Random().nextInt(3) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) this.armorhandler.addIceArmor(stack, new Random().nextInt(14) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 3)
                        {
                            if(!stack.func_77978_p().func_74764_b("chaosArmor")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", stack.func_77978_p().func_74779_i("uncoloredName")+" of Chaos");
                                armorhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            armorhandler.setChaosArmor(stack, new Random().nextInt(3) + 0.75 + this.armorhandler.getTier(stack) / 4.0 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) this.armorhandler.addChaosArmor(stack, new Random().nextInt(2) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) this.armorhandler.addChaosArmor(stack, new Random().nextInt(12) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            // HP follows the physical-armour pattern: a one-in-three base of
                            // nextInt(7) and two independent one-in-three bonuses.
                            armorhandler.setHP(stack, new Random().nextInt(7) + 0.75 + this.armorhandler.getTier(stack) / 4.0 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) this.armorhandler.addHP(stack, new Random().nextInt(4) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) this.armorhandler.addHP(stack, new Random().nextInt(16) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                        }

                        // rand is 1..100. Values 1..29 destroy the piece: both inputs are reduced
                        // and the rolled copy is dropped without an insert. Values 30..100, which
                        // is 71 of 100, output the copy.
                        int rand = new Random().nextInt(100) + 1;
                        if(rand<30)
                        {
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            player.func_145747_a(new StringTextComponent("\u00A7cThis item got destroyed."), UUID.randomUUID());
                        }
                        else {
                            stack.func_77978_p().func_74757_a("canBeInOutput", true);
                            // corrupted = true makes every later orb branch refuse this piece,
                            // except the mirror, which has no corrupted check.
                            stack.func_77978_p().func_74757_a("corrupted", true);
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            h.insertItem(2, stack, false);
                            stack.func_77978_p().func_74757_a("canBeInOutput", false);
                        }
                    }
                    else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                }
                // The exalted orb adds one second modifier and then marks the piece mastered. A
                // second exalted orb on the same piece gets the already-mastered message.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.exalted_orb)) {
                    if(!h.getStackInSlot(0).func_77978_p().func_74767_n("mastered")) {
                        if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                            ItemStack stack = h.getStackInSlot(0).func_77946_l();
                            // modifier 1..3 picks exactly one of acceleration, sharpened or
                            // doubling. Worked for tier 3 and level 10: 0..2 + 2 + 3 + (int) 2.5 =
                            // 2, giving 7..9.
                            int modifier = new Random().nextInt(3) + 1;
                            if(modifier==1) {
                                stack.func_77978_p().func_74780_a("acceleration", new Random().nextInt(3) + 2 + weaponhandler.getTier(stack) + (int) (weaponhandler.getLevel(stack) / 4.0));
                                stack.func_77978_p().func_74778_a("uncoloredName", "Accelerating "+stack.func_77978_p().func_74779_i("uncoloredName"));
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                                // secondModifier is set in each of the three cases, so every
                                // mastered weapon from this branch carries it.
                                stack.func_77978_p().func_74757_a("secondModifier", true);
                            }
                            else if(modifier==2) {
                                // Sharpened and doubling use the same value formula as
                                // acceleration; only the key and the prefix word differ.
                                stack.func_77978_p().func_74780_a("sharpened", new Random().nextInt(3) + 2 + weaponhandler.getTier(stack) + (int) (weaponhandler.getLevel(stack) / 4.0));
                                stack.func_77978_p().func_74778_a("uncoloredName", "Sharpened "+stack.func_77978_p().func_74779_i("uncoloredName"));
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                                stack.func_77978_p().func_74757_a("secondModifier", true);
                            }
                            else if(modifier==3) {
                                stack.func_77978_p().func_74780_a("doubling", new Random().nextInt(3) + 2 + weaponhandler.getTier(stack) + (int) (weaponhandler.getLevel(stack) / 4.0));
                                stack.func_77978_p().func_74778_a("uncoloredName", "Doubling "+stack.func_77978_p().func_74779_i("uncoloredName"));
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                                stack.func_77978_p().func_74757_a("secondModifier", true);
                            }
                            stack.func_77978_p().func_74757_a("canBeInOutput", true);
                            // mastered is written only on the output copy, so the check at the top
                            // of this branch refuses that copy if it comes back through the table.
                            stack.func_77978_p().func_74757_a("mastered", true);
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            h.insertItem(2, stack, false);
                            stack.func_77978_p().func_74757_a("canBeInOutput", false);
                        }
                        else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                    }
                    else
                    {
                        player.func_145747_a(new StringTextComponent("\u00A7cThis item is already mastered."), UUID.randomUUID());
                    }
                }
                // The mirror has no corrupted or mastered check and reduces only the orb. Slot 0
                // keeps the original and slot 2 gets a copy flagged mirrored, so one click leaves
                // two of the piece.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.mirror_of_cubeland))
                {
                    ItemStack stack = h.getStackInSlot(0).func_77946_l();
                    stack.func_77978_p().func_74757_a("canBeInOutput", true);
                    stack.func_77978_p().func_74757_a("mirrored", true);
                    h.getStackInSlot(1).func_190918_g(1);
                    h.insertItem(2, stack, false);
                    stack.func_77978_p().func_74757_a("canBeInOutput", false);
                }
            }
            // The armour path needs a tag with canBeModifiedArmor and no isUnique. It is its own
            // if, so it is evaluated even after the weapon block has run in the same click.
            if(h.getStackInSlot(0).func_77942_o() && h.getStackInSlot(0).func_77978_p().func_74767_n("canBeModifiedArmor") && !h.getStackInSlot(0).func_77978_p().func_74767_n("isUnique")) {
                // Armour transmutation gives 1 ice, 2 fire, 3 chaos, the same order as the weapon
                // transmutation. It is refused when any of iceArmor, fireArmor or chaosArmor
                // exists.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.transmutation_orb))
                {
                    if(h.getStackInSlot(0).func_77978_p().func_74764_b("iceArmor") || h.getStackInSlot(0).func_77978_p().func_74764_b("fireArmor") || h.getStackInSlot(0).func_77978_p().func_74764_b("chaosArmor"))
                    {
                        player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more suffix modifiers."), UUID.randomUUID());
                    }
                    else {
                        if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                            ItemStack current = h.getStackInSlot(0).func_77946_l();
                            int elementRoll = new Random().nextInt(3) + 1;
                            if(elementRoll==1) {
                                // Ice armour uses the same base formula and 39% bonus as ice
                                // damage: 18.5 to 25.25 for tier 2 and level 10.
                                armorhandler.setIceArmor(current, new Random().nextInt(5) + 0.75 + armorhandler.getTier(current) / 4.0 + new Random().nextInt(armorhandler.getTier(current)) + armorhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + armorhandler.getLevel(current) * (armorhandler.getTier(current) / 4.0) + armorhandler.getLevel(current));
                                if(new Random().nextInt(100) + 1 < 40) {
                                    if(new Random().nextInt(2) + 1 == 1) armorhandler.addIceArmor(current, new Random().nextInt(3) + 0.75 + armorhandler.getTier(current) / 4 + new Random().nextInt(armorhandler.getTier(current)) + armorhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(current) * (armorhandler.getTier(current) / 4.0) + armorhandler.getLevel(current)) / 5.0, 0);
                                    else armorhandler.addIceArmor(current, new Random().nextInt(14) + 9 + 0.75 + armorhandler.getTier(current) / 4, 1);
                                }
                                current.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                armorhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+current.func_77978_p().func_74779_i("uncoloredName")+" of Ice");
                                current.func_77978_p().func_74778_a("uncoloredName", current.func_77978_p().func_74779_i("uncoloredName")+" of Ice");
                                h.insertItem(2, current, false);
                                current.func_77978_p().func_74757_a("canBeInOutput", false);
                            }
                            if(elementRoll==2) {
                                armorhandler.setFireArmor(current, new Random().nextInt(5) + 0.75 + armorhandler.getTier(current) / 4.0 + new Random().nextInt(armorhandler.getTier(current)) + armorhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + armorhandler.getLevel(current) * (armorhandler.getTier(current) / 4.0) + armorhandler.getLevel(current));
                                if(new Random().nextInt(100) + 1 < 40) {
                                    if(new Random().nextInt(2) + 1 == 1) armorhandler.addFireArmor(current, new Random().nextInt(3) + 0.75 + armorhandler.getTier(current) / 4 + new Random().nextInt(armorhandler.getTier(current)) + armorhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(current) * (armorhandler.getTier(current) / 4.0) + armorhandler.getLevel(current)) / 5.0, 0);
                                    else armorhandler.addFireArmor(current, new Random().nextInt(14) + 9 + 0.75 + armorhandler.getTier(current) / 4, 1);
                                }
                                current.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                armorhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+current.func_77978_p().func_74779_i("uncoloredName")+" of Fire");
                                current.func_77978_p().func_74778_a("uncoloredName", current.func_77978_p().func_74779_i("uncoloredName")+" of Fire");
                                h.insertItem(2, current, false);
                                current.func_77978_p().func_74757_a("canBeInOutput", false);
                            }
                            if(elementRoll==3) {
                                // Unlike weapon chaos, armour chaos uses nextInt(5) for the base
                                // and nextInt(3) and nextInt(14) for the bonuses here, matching
                                // ice and fire.
                                armorhandler.setChaosArmor(current, new Random().nextInt(5) + 0.75 + armorhandler.getTier(current) / 4.0 + new Random().nextInt(armorhandler.getTier(current)) + armorhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + armorhandler.getLevel(current) * (armorhandler.getTier(current) / 4.0) + armorhandler.getLevel(current));
                                if(new Random().nextInt(100) + 1 < 40) {
                                    if(new Random().nextInt(2) + 1 == 1) armorhandler.addChaosArmor(current, new Random().nextInt(3) + 0.75 + armorhandler.getTier(current) / 4 + new Random().nextInt(armorhandler.getTier(current)) + armorhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(current) * (armorhandler.getTier(current) / 4.0) + armorhandler.getLevel(current)) / 5.0, 0);
                                    else armorhandler.addChaosArmor(current, new Random().nextInt(14) + 9 + 0.75 + armorhandler.getTier(current) / 4, 1);
                                }
                                current.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                armorhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+current.func_77978_p().func_74779_i("uncoloredName")+" of Chaos");
                                current.func_77978_p().func_74778_a("uncoloredName", current.func_77978_p().func_74779_i("uncoloredName")+" of Chaos");
                                h.insertItem(2, current, false);
                                current.func_77978_p().func_74757_a("canBeInOutput", false);
                            }
                        }
                        else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                    }
                }
                // Armour alteration fills the first missing of dexterity, strength, intelligence
                // and mana. The values go through weaponhandler rather than armorhandler.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.alteration_orb))
                {
                    // Here the corrupted test comes before the full-prefix test, the reverse of
                    // the weapon alteration branch.
                    if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted"))
                    {
                        // The orb is refused only when all four keys exist. Any missing one falls
                        // through to the else-if chain, whose order decides which is filled.
                        if(h.getStackInSlot(0).func_77978_p().func_74764_b("dexterity") && h.getStackInSlot(0).func_77978_p().func_74764_b("mana") && h.getStackInSlot(0).func_77978_p().func_74764_b("strength") && h.getStackInSlot(0).func_77978_p().func_74764_b("intelligence"))
                        {
                            player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more prefix modifiers."), UUID.randomUUID());
                        }
                        else if(!h.getStackInSlot(0).func_77978_p().func_74764_b("dexterity")) {
                            ItemStack current = h.getStackInSlot(0).func_77946_l();
                            weaponhandler.addDexterity(current, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(current) / 4 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current)) / 10.0);
                            String prefix = "Swift ";
                            current.func_77978_p().func_74757_a("canBeInOutput", true);
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                            current.func_77978_p().func_74778_a("uncoloredName", prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                            h.insertItem(2, current, false);
                            current.func_77978_p().func_74757_a("canBeInOutput", false);
                        }
                        else if(!h.getStackInSlot(0).func_77978_p().func_74764_b("strength")) {
                            ItemStack current = h.getStackInSlot(0).func_77946_l();
                            weaponhandler.addStrength(current, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(current) / 4 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current)) / 10.0);
                            String prefix = "Strong ";
                            current.func_77978_p().func_74757_a("canBeInOutput", true);
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                            current.func_77978_p().func_74778_a("uncoloredName", prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                            h.insertItem(2, current, false);
                            current.func_77978_p().func_74757_a("canBeInOutput", false);
                        }
                        else if(!h.getStackInSlot(0).func_77978_p().func_74764_b("intelligence")) {
                            ItemStack current = h.getStackInSlot(0).func_77946_l();
                            weaponhandler.addIntelligence(current, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(current) / 4 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current)) / 10.0);
                            String prefix = "Wise ";
                            current.func_77978_p().func_74757_a("canBeInOutput", true);
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                            current.func_77978_p().func_74778_a("uncoloredName", prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                            h.insertItem(2, current, false);
                            current.func_77978_p().func_74757_a("canBeInOutput", false);
                        }
                        else if(!h.getStackInSlot(0).func_77978_p().func_74764_b("mana")) {
                            ItemStack current = h.getStackInSlot(0).func_77946_l();
                            // Mana, the last stat in the chain, draws nextInt(5) with the level
                            // part divided by 10.0. For tier 2 and level 10 that gives 4.5 to
                            // 11.25.
                            weaponhandler.addMana(current, new Random().nextInt(5) + 0.75 + weaponhandler.getTier(current) / 4 + new Random().nextInt(weaponhandler.getTier(current)) + weaponhandler.getTier(current) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(current) * (weaponhandler.getTier(current) / 4.0) + weaponhandler.getLevel(current)) / 10.0);
                            String prefix = "Magical ";
                            current.func_77978_p().func_74757_a("canBeInOutput", true);
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            weaponhandler.setStackName(current, current.func_77978_p().func_74779_i("tierColor")+prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                            current.func_77978_p().func_74778_a("uncoloredName", prefix+current.func_77978_p().func_74779_i("uncoloredName"));
                            h.insertItem(2, current, false);
                            current.func_77978_p().func_74757_a("canBeInOutput", false);
                        }
                    }
                    else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                }
                // This is the same emperor's orb step as on the weapon path, with the colour
                // lookup and rename going through armorhandler.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.emperors_orb) && h.getStackInSlot(0).func_77942_o() && h.getStackInSlot(0).func_77978_p().func_74764_b("itemTier"))
                {
                    if(h.getStackInSlot(0).func_77978_p().func_74762_e("itemTier")<5) {
                        if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                            ItemStack current = h.getStackInSlot(0).func_77946_l();
                            current.func_77978_p().func_74768_a("itemTier", current.func_77978_p().func_74762_e("itemTier")+1);
                            current.func_77978_p().func_74757_a("canBeInOutput", true);
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            String tierColor="";
                            if(armorhandler.getTier(current)==1) {tierColor="\u00A77";}
                            if(armorhandler.getTier(current)==2) {tierColor="\u00A7a";}
                            if(armorhandler.getTier(current)==3) {tierColor="\u00A71";}
                            if(armorhandler.getTier(current)==4) {tierColor="\u00A7d";}
                            if(armorhandler.getTier(current)==5) {tierColor="\u00A76";}
                            current.func_77978_p().func_74778_a("tierColor", tierColor);
                            // The name is rebuilt as the new tierColor followed by uncoloredName,
                            // and uncoloredName itself is left unchanged.
                            armorhandler.setStackName(current, tierColor+current.func_77978_p().func_74779_i("uncoloredName"));
                            h.insertItem(2, current, false);
                            current.func_77978_p().func_74757_a("canBeInOutput", false);
                        }
                        else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                    }
                    else
                    {
                        player.func_145747_a(new StringTextComponent("\u00A7cThis item can no more have its tier increased."), UUID.randomUUID());
                    }
                }
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.chaos_orb))
                {
                    // The armour reroll needs itemTier above 2, just like the weapon reroll.
                    if(h.getStackInSlot(0).func_77978_p().func_74762_e("itemTier")>2) {
                        if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                            ItemStack stack = h.getStackInSlot(0).func_77946_l();
                            // The copy's tag is replaced with an empty CompoundNBT. Tier and level
                            // are then restored from the untouched slot 0 stack before the rolls
                            // that read them.
                            stack.func_77982_d(new CompoundNBT());
                            this.armorhandler.setTier(stack, this.armorhandler.getTier(h.getStackInSlot(0)));
                            this.armorhandler.setItemLevel(stack, this.armorhandler.getLevel(h.getStackInSlot(0)));
                            // Every armour copy is flagged through armorhandler; this path has no
                            // BowItem case.
                            this.armorhandler.setToBeModified(stack);
                            this.armorhandler.hideVanillaModifiers(stack);
                            // Here the random UUID is set before the kept keys are copied from the
                            // old tag.
                            this.armorhandler.setRandomUUID(stack);
                            stack.func_77978_p().func_74757_a("levelReq", h.getStackInSlot(0).func_77978_p().func_74767_n("levelReq"));
                            stack.func_77978_p().func_74757_a("hasGem", h.getStackInSlot(0).func_77978_p().func_74767_n("hasGem"));
                            stack.func_77978_p().func_74778_a("gemName", h.getStackInSlot(0).func_77978_p().func_74779_i("gemName"));
                            stack.func_77978_p().func_74778_a("gemAbrv", h.getStackInSlot(0).func_77978_p().func_74779_i("gemAbrv"));
                            stack.func_77978_p().func_74778_a("gemDisplayName", h.getStackInSlot(0).func_77978_p().func_74779_i("gemDisplayName"));
                            stack.func_77978_p().func_74768_a("gemLevel", h.getStackInSlot(0).func_77978_p().func_74762_e("gemLevel"));
                            stack.func_77978_p().func_74768_a("gemHunger", h.getStackInSlot(0).func_77978_p().func_74762_e("gemHunger"));
                            stack.func_77978_p().func_74778_a("levelReq", h.getStackInSlot(0).func_77978_p().func_74779_i("levelReq"));
                            stack.func_77978_p().func_74780_a("handcrafted", h.getStackInSlot(0).func_77978_p().func_74769_h("handcrafted"));
                            stack.func_77978_p().func_74780_a("mirrored", h.getStackInSlot(0).func_77978_p().func_74769_h("mirrored"));
                            stack.func_77978_p().func_74780_a("corrupted", h.getStackInSlot(0).func_77978_p().func_74769_h("corrupted"));
                            stack.func_77978_p().func_74780_a("mastered", h.getStackInSlot(0).func_77978_p().func_74769_h("mastered"));
                            //PHYSICAL ARMOR ROLL
                            this.armorhandler.setPhysicalArmor(stack, new Random().nextInt(7) + 0.75 + this.armorhandler.getTier(stack) / 4.0 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack));
                            if(new Random().nextInt(100) + 1 < 20) {
                                if(new Random().nextInt(2) + 1 == 1) this.armorhandler.addPhysicalArmor(stack, new Random().nextInt(4) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                                else this.armorhandler.addPhysicalArmor(stack, new Random().nextInt(16) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                            }
                            //EVASION ROLL
                            if(new Random().nextInt(100) + 1 < 60) {
                                // Values below 60 give evasion 59% of the time. Worked for tier 4
                                // and level 10, the base is 36 to 61.75.
                                this.armorhandler.setEvasion(stack, new Random().nextInt(22) + 0.75 + armorhandler.getTier(stack) / 4.0 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack) * 2);
                                if(new Random().nextInt(100) + 1 < 20) {
                                    // This evasion bonus doubles the level before scaling and
                                    // divides by 2.0. Worked for tier 4 and level 10:
                                    // (10*2.0*1.0+10)/2.0 = 15, so 0..13 + 1.0 + 1 + 0..3 + 4 +
                                    // 0.25..2.0 + 15 gives 21.25 to 39.
                                    if(new Random().nextInt(2) + 1 == 1) this.armorhandler.addEvasion(stack, new Random().nextInt(14) + 1.0 + armorhandler.getTier(stack) / 4 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(stack) * 2.0 * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack)) / 2.0, 0);
                                    else this.armorhandler.addEvasion(stack, new Random().nextInt(25) + 14 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                                }
                            }

                            //ELEMENTAL ARMOR ROLL
                            if(new Random().nextInt(2) + 1 == 1)
                            {
                                // A coin on the line before gives an armour element half the time.
                                // Here 1 means fire, 2 ice and 3 chaos, and each then has a 19%
                                // bonus chance.
                                int elementRoll = new Random().nextInt(3) + 1;
                                if(elementRoll==1)
                                {
                                    armorhandler.setFireArmor(stack, new Random().nextInt(5) + 0.75 + armorhandler.getTier(stack) / 4.0 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack));
                                    if(new Random().nextInt(100) + 1 < 20) {
                                        if(new Random().nextInt(2) + 1 == 1) armorhandler.addFireArmor(stack, new Random().nextInt(3) + 0.75 + armorhandler.getTier(stack) / 4 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack)) / 5.0, 0);
                                        else armorhandler.addFireArmor(stack, new Random().nextInt(14) + 9 + 0.75 + armorhandler.getTier(stack) / 4, 1);
                                    }
                                }
                                else if(elementRoll==2)
                                {
                                    armorhandler.setIceArmor(stack, new Random().nextInt(5) + 0.75 + armorhandler.getTier(stack) / 4.0 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack));
                                    if(new Random().nextInt(100) + 1 < 20) {
                                        if(new Random().nextInt(2) + 1 == 1) armorhandler.addIceArmor(stack, new Random().nextInt(3) + 0.75 + armorhandler.getTier(stack) / 4 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack)) / 5.0, 0);
                                        else armorhandler.addIceArmor(stack, new Random().nextInt(14) + 9 + 0.75 + armorhandler.getTier(stack) / 4, 1);
                                    }
                                }
                                else if(elementRoll==3)
                                {
                                    // Armour chaos in the reroll uses nextInt(3) for the base and
                                    // nextInt(2) or nextInt(12)+9 for the bonus, matching weapon
                                    // chaos in the same step.
                                    armorhandler.setChaosArmor(stack, new Random().nextInt(3) + 0.75 + armorhandler.getTier(stack) / 4.0 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack));
                                    if(new Random().nextInt(100) + 1 < 20) {
                                        if(new Random().nextInt(2) + 1 == 1) armorhandler.addChaosArmor(stack, new Random().nextInt(2) + 0.75 + armorhandler.getTier(stack) / 4 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack)) / 5.0, 0);
                                        else armorhandler.addChaosArmor(stack, new Random().nextInt(12) + 9 + 0.75 + armorhandler.getTier(stack) / 4, 1);
                                    }
                                }
                            }
                            //ATTRIBUTE ROLL
                            if(new Random().nextInt(2) + 1 == 1)
                            {
                                // The attribute odds match the weapon reroll, 11% in total. The
                                // mana draw after this block needs a coin, a value of 1..9 from
                                // 100, and another coin: 0.5 × 0.09 × 0.5 = 2.25%.
                                int attributeRoll = new Random().nextInt(3) + 1;
                                if(attributeRoll==1 && new Random().nextInt(100) + 1 < 45 && new Random().nextInt(2) + 1 == 1)
                                {armorhandler.addDexterity(stack, new Random().nextInt(3) + 0.75 + armorhandler.getTier(stack) / 4 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack)) / 10.0);}
                                if(attributeRoll==2 && new Random().nextInt(100) + 1 < 45 && new Random().nextInt(2) + 1 == 1)
                                {armorhandler.addStrength(stack, new Random().nextInt(3) + 0.75 + armorhandler.getTier(stack) / 4 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack)) / 10.0);}
                                if(attributeRoll==3 && new Random().nextInt(100) + 1 < 45 && new Random().nextInt(2) + 1 == 1)
                                {armorhandler.addIntelligence(stack, new Random().nextInt(3) + 0.75 + armorhandler.getTier(stack) / 4 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack)) / 10.0);}
                            }
                            //MANA ROLL
                            if(new Random().nextInt(2) + 1 == 1 && new Random().nextInt(100) + 1 < 10 && new Random().nextInt(2) + 1 == 1)
                            {armorhandler.addMana(stack, new Random().nextInt(5) + 0.75 + armorhandler.getTier(stack) / 4 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack)) / 10.0);}
                            //HP ROLL
                            armorhandler.setHP(stack, new Random().nextInt(7) + 0.75 + this.armorhandler.getTier(stack) / 4.0 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack));
                            // HP is set unconditionally just before this. This draw and the next
                            // are independent 19% chances, so zero, one or two HP bonuses are
                            // added.
                            if(new Random().nextInt(100) + 1 < 20) {
                                if(new Random().nextInt(2) + 1 == 1) this.armorhandler.addHP(stack, new Random().nextInt(4) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                                else this.armorhandler.addHP(stack, new Random().nextInt(16) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                            }
                            if(new Random().nextInt(100) + 1 < 20) {
                                if(new Random().nextInt(2) + 1 == 1) this.armorhandler.addHP(stack, new Random().nextInt(4) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                                else this.armorhandler.addHP(stack, new Random().nextInt(16) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                            }

                            //NAME FORMAT
                            String tierColor="";
                            // Armour names keep only a suffix, an attribute prefix and the mana
                            // prefix. No life or critical prefix is built on this path.
                            String suffix = "";
                            String prefix = "";
                            String manaPrefix = "";
                            if(armorhandler.getTier(stack)==1) {tierColor="\u00A77";}
                            if(armorhandler.getTier(stack)==2) {tierColor="\u00A7a";}
                            if(armorhandler.getTier(stack)==3) {tierColor="\u00A71";}
                            if(armorhandler.getTier(stack)==4) {tierColor="\u00A7d";}
                            if(armorhandler.getTier(stack)==5) {tierColor="\u00A76";}
                            // Later ifs overwrite earlier ones. The reroll adds at most one
                            // element and at most one attribute, so each group ends with at most
                            // one word.
                            if(stack.func_77942_o()) {
                                if(stack.func_77978_p().func_74764_b("fireArmor")) {suffix=" of Fire";}
                                if(stack.func_77978_p().func_74764_b("iceArmor")) {suffix=" of Ice";}
                                if(stack.func_77978_p().func_74764_b("chaosArmor")) {suffix=" of Chaos";}
                                if(stack.func_77978_p().func_74764_b("strength")) {prefix="Strong ";}
                                if(stack.func_77978_p().func_74764_b("dexterity")) {prefix="Swift ";}
                                if(stack.func_77978_p().func_74764_b("intelligence")) {prefix="Wise ";}
                                if(stack.func_77978_p().func_74764_b("mana")) {manaPrefix="Magical ";}
                            }
                            String name="";
                            name = stack.func_200301_q().getString();
                            // uncoloredName becomes prefix, mana prefix, base name and suffix.
                            // Unlike the weapon reroll, no baseName key is written.
                            stack.func_77978_p().func_74778_a("uncoloredName", prefix+manaPrefix+name+suffix);
                            stack.func_77978_p().func_74778_a("tierColor", tierColor);
                            // Here tierColor appears only at the front of the display name, not
                            // again before the suffix as on weapons.
                            stack.func_200302_a(new StringTextComponent(tierColor+prefix+manaPrefix+name+suffix));
                            stack.func_77978_p().func_74757_a("canBeInOutput", true);

                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            h.insertItem(2, stack, false);
                            stack.func_77978_p().func_74757_a("canBeInOutput", false);
                        }
                        else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                    }
                    else
                    {
                        player.func_145747_a(new StringTextComponent("\u00A7cThis item has to be at least \u00A71Magic \u00A7citem."), UUID.randomUUID());
                    }
                }
                // The armour crystal tries physicalArmor, evasion, hp, iceArmor, fireArmor and
                // chaosArmor in that order. As on weapons, it returns on the first success and
                // falls through after a refusal.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.enforcing_crystal))
                {
                    if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                        if(h.getStackInSlot(0).func_77978_p().func_74764_b("physicalArmor")) {
                            // This is the same agreement test: a piece with exactly one of
                            // physicalArmorInc& and physicalArmorInc+ is refused for physical
                            // armour.
                            if((h.getStackInSlot(0).func_77978_p().func_74764_b("physicalArmorInc&") || !h.getStackInSlot(0).func_77978_p().func_74764_b("physicalArmorInc+")) && (!h.getStackInSlot(0).func_77978_p().func_74764_b("physicalArmorInc&") || h.getStackInSlot(0).func_77978_p().func_74764_b("physicalArmorInc+"))) {
                                ItemStack stack = h.getStackInSlot(0).func_77946_l();
                                if(new Random().nextInt(2) + 1 == 1) {this.armorhandler.addPhysicalArmor(stack, new Random().nextInt(4) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);}
                                else {this.armorhandler.addPhysicalArmor(stack, new Random().nextInt(16) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);}
                                stack.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                h.insertItem(2, stack, false);
                                stack.func_77978_p().func_74757_a("canBeInOutput", false);
                                return;
                            }
                            else {player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more "+"\u00A77Physical \u00A7cmodifiers."), UUID.randomUUID());}
                        }

                        if(h.getStackInSlot(0).func_77978_p().func_74764_b("evasion")) {
                            if((h.getStackInSlot(0).func_77978_p().func_74764_b("evasionInc&") || !h.getStackInSlot(0).func_77978_p().func_74764_b("evasionInc+")) && (!h.getStackInSlot(0).func_77978_p().func_74764_b("evasionInc&") || h.getStackInSlot(0).func_77978_p().func_74764_b("evasionInc+"))) {
                                ItemStack stack = h.getStackInSlot(0).func_77946_l();
                                // The evasion boost uses the doubled-level 0 kind from the reroll:
                                // 21.25 to 39 for tier 4 and level 10. The 1 kind is
                                // nextInt(25)+14+0.75 plus tier/4.
                                if(new Random().nextInt(2) + 1 == 1) {this.armorhandler.addEvasion(stack, new Random().nextInt(14) + 1.0 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * 2.0 * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 2.0, 0);}
                                else {this.armorhandler.addEvasion(stack, new Random().nextInt(25) + 14 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);}
                                stack.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                h.insertItem(2, stack, false);
                                stack.func_77978_p().func_74757_a("canBeInOutput", false);
                                return;
                            }
                            else {player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more "+"\u00A7aEvasion \u00A7cmodifiers."), UUID.randomUUID());}
                        }

                        // HP is third in line, after physical armour and evasion.
                        if(h.getStackInSlot(0).func_77978_p().func_74764_b("hp")) {
                            if((h.getStackInSlot(0).func_77978_p().func_74764_b("hpInc&") || !h.getStackInSlot(0).func_77978_p().func_74764_b("hpInc+")) && (!h.getStackInSlot(0).func_77978_p().func_74764_b("hpInc&") || h.getStackInSlot(0).func_77978_p().func_74764_b("hpInc+"))) {
                                ItemStack stack = h.getStackInSlot(0).func_77946_l();
                                if(new Random().nextInt(2) + 1 == 1) {this.armorhandler.addHP(stack, new Random().nextInt(4) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);}
                                else {this.armorhandler.addHP(stack, new Random().nextInt(16) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);}
                                stack.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                h.insertItem(2, stack, false);
                                stack.func_77978_p().func_74757_a("canBeInOutput", false);
                                return;
                            }
                            else {player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more "+"\u00A7aHealth \u00A7cmodifiers."), UUID.randomUUID());}
                        }
                        if(h.getStackInSlot(0).func_77978_p().func_74764_b("iceArmor")) {
                            if((h.getStackInSlot(0).func_77978_p().func_74764_b("iceArmorInc&") || !h.getStackInSlot(0).func_77978_p().func_74764_b("iceArmorInc+")) && (!h.getStackInSlot(0).func_77978_p().func_74764_b("iceArmorInc&") || h.getStackInSlot(0).func_77978_p().func_74764_b("iceArmorInc+"))) {
                                ItemStack stack = h.getStackInSlot(0).func_77946_l();
                                if(new Random().nextInt(2) + 1 == 1) {this.armorhandler.addIceArmor(stack, new Random().nextInt(3) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);}
                                else {this.armorhandler.addIceArmor(stack, new Random().nextInt(14) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);}
                                stack.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                h.insertItem(2, stack, false);
                                stack.func_77978_p().func_74757_a("canBeInOutput", false);
                                return;
                            }
                            else {player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more "+"\u00A7bIce \u00A7cmodifiers."), UUID.randomUUID());}
                        }
                        if(h.getStackInSlot(0).func_77978_p().func_74764_b("fireArmor")) {
                            if((h.getStackInSlot(0).func_77978_p().func_74764_b("fireArmorInc&") || !h.getStackInSlot(0).func_77978_p().func_74764_b("fireArmorInc+")) && (!h.getStackInSlot(0).func_77978_p().func_74764_b("fireArmorInc&") || h.getStackInSlot(0).func_77978_p().func_74764_b("fireArmorInc+"))) {
                                ItemStack stack = h.getStackInSlot(0).func_77946_l();
                                if(new Random().nextInt(2) + 1 == 1) {this.armorhandler.addFireArmor(stack, new Random().nextInt(3) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);}
                                else {this.armorhandler.addFireArmor(stack, new Random().nextInt(14) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);}
                                stack.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                h.insertItem(2, stack, false);
                                stack.func_77978_p().func_74757_a("canBeInOutput", false);
                                return;
                            }
                            else {player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more "+"\u00A76Fire \u00A7cmodifiers."), UUID.randomUUID());}
                        }
                        if(h.getStackInSlot(0).func_77978_p().func_74764_b("chaosArmor")) {
                            if((h.getStackInSlot(0).func_77978_p().func_74764_b("chaosArmorInc&") || !h.getStackInSlot(0).func_77978_p().func_74764_b("chaosArmorInc+")) && (!h.getStackInSlot(0).func_77978_p().func_74764_b("chaosArmorInc&") || h.getStackInSlot(0).func_77978_p().func_74764_b("chaosArmorInc+"))) {
                                ItemStack stack = h.getStackInSlot(0).func_77946_l();
                                if(new Random().nextInt(2) + 1 == 1) {this.armorhandler.addChaosArmor(stack, new Random().nextInt(2) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);}
                                else {this.armorhandler.addChaosArmor(stack, new Random().nextInt(12) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);}
                                stack.func_77978_p().func_74757_a("canBeInOutput", true);
                                h.getStackInSlot(0).func_190918_g(1);
                                h.getStackInSlot(1).func_190918_g(1);
                                h.insertItem(2, stack, false);
                                stack.func_77978_p().func_74757_a("canBeInOutput", false);
                                return;
                            }
                            else {player.func_145747_a(new StringTextComponent("\u00A7cThis item cannot have more "+"\u00A72Chaos \u00A7cmodifiers."), UUID.randomUUID());}
                        }
                    }
                    else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                }
                // The armour corruption repeats the weapon corruption step for step: the same
                // draws, handlers, names and the 29% destruction.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.corruption_orb))
                {
                    if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                        ItemStack stack = h.getStackInSlot(0).func_77946_l();
                        //ATTRIBUTE ROLL
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            // As in the weapon corruption, the attribute prefixes here are
                            // prepended on each success without checking for an existing key.
                            weaponhandler.addDexterity(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 10.0);
                            String prefix = "Swift ";
                            weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                            stack.func_77978_p().func_74778_a("uncoloredName", prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            weaponhandler.addStrength(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 10.0);
                            String prefix = "Strong ";
                            weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                            stack.func_77978_p().func_74778_a("uncoloredName", prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            weaponhandler.addIntelligence(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 10.0);
                            String prefix = "Wise ";
                            weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                            stack.func_77978_p().func_74778_a("uncoloredName", prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            weaponhandler.addMana(stack, new Random().nextInt(5) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 10.0);
                            String prefix = "Magical ";
                            weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                            stack.func_77978_p().func_74778_a("uncoloredName", prefix+stack.func_77978_p().func_74779_i("uncoloredName"));
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            // Evasion is a one-in-three draw here, unlike the 59% chance in the
                            // armour reroll.
                            armorhandler.setEvasion(stack, new Random().nextInt(22) + 0.75 + armorhandler.getTier(stack) / 4.0 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack) * 2);
                            if(new Random().nextInt(3) + 1 == 1) {armorhandler.addEvasion(stack, new Random().nextInt(14) + 1.0 + armorhandler.getTier(stack) / 4 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack)) / 5.0, 0);}
                            if(new Random().nextInt(3) + 1 == 2) {armorhandler.addEvasion(stack, new Random().nextInt(25) + 14 + 0.75 + armorhandler.getTier(stack) / 4, 1);}
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            weaponhandler.setPhysicalDamage(stack, new Random().nextInt(7) + 0.75 + weaponhandler.getTier(stack) / 4.0 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) weaponhandler.addPhysicalDamage(stack, new Random().nextInt(4) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) weaponhandler.addPhysicalDamage(stack, new Random().nextInt(16) + 9 + 0.75 + weaponhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            if(!stack.func_77978_p().func_74764_b("fireDamage")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", stack.func_77978_p().func_74779_i("uncoloredName")+" of Fire");
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            weaponhandler.setFireDamage(stack, new Random().nextInt(5) + 0.75 + weaponhandler.getTier(stack) / 4.0 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) weaponhandler.addFireDamage(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) weaponhandler.addFireDamage(stack, new Random().nextInt(14) + 9 + 0.75 + weaponhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 2)
                        {
                            if(!stack.func_77978_p().func_74764_b("iceDamage")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", stack.func_77978_p().func_74779_i("uncoloredName")+" of Ice");
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            weaponhandler.setIceDamage(stack, new Random().nextInt(5) + 0.75 + weaponhandler.getTier(stack) / 4.0 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) weaponhandler.addIceDamage(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) weaponhandler.addIceDamage(stack, new Random().nextInt(14) + 9 + 0.75 + weaponhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 3)
                        {
                            if(!stack.func_77978_p().func_74764_b("chaosDamage")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", stack.func_77978_p().func_74779_i("uncoloredName")+" of Chaos");
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            weaponhandler.setChaosDamage(stack, new Random().nextInt(3) + 0.75 + weaponhandler.getTier(stack) / 4.0 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) weaponhandler.addChaosDamage(stack, new Random().nextInt(2) + 0.75 + weaponhandler.getTier(stack) / 4 + new Random().nextInt(weaponhandler.getTier(stack)) + weaponhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (weaponhandler.getLevel(stack) * (weaponhandler.getTier(stack) / 4.0) + weaponhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) weaponhandler.addChaosDamage(stack, new Random().nextInt(12) + 9 + 0.75 + weaponhandler.getTier(stack) / 4, 1);
                        }

                        // The lifesteal and life-on-hit coins are also rolled on armour, and both
                        // renames test for their key before adding a prefix.
                        if(new Random().nextInt(2) + 1 == 2)
                        {
                            if(!stack.func_77978_p().func_74764_b("lifesteal")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", "Lifestealing "+stack.func_77978_p().func_74779_i("uncoloredName"));
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            weaponhandler.addLifesteal(stack, new Random().nextInt(7) + 5 + weaponhandler.getTier(stack));
                        }
                        if(new Random().nextInt(2) + 1 == 1)
                        {
                            if(!stack.func_77978_p().func_74764_b("lifeOnHit")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", "Lifeleeching "+stack.func_77978_p().func_74779_i("uncoloredName"));
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            weaponhandler.addLifeOnHit(stack, new Random().nextInt(3) + 2 + weaponhandler.getTier(stack) + (int) (weaponhandler.getLevel(stack) / 4.0));
                        }
                        if(new Random().nextInt(100) + 1 < 20) {
                            if(!stack.func_77978_p().func_74764_b("critChance")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", "Critical Hitting "+stack.func_77978_p().func_74779_i("uncoloredName"));
                                weaponhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            weaponhandler.addCriticals(stack, 20, 45, weaponhandler.getTier(stack));
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            // The physical armour, armour element and HP draws follow the weapon
                            // corruption's one-in-three pattern.
                            armorhandler.setPhysicalArmor(stack, new Random().nextInt(7) + 0.75 + this.armorhandler.getTier(stack) / 4.0 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) this.armorhandler.addPhysicalArmor(stack, new Random().nextInt(4) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) this.armorhandler.addPhysicalArmor(stack, new Random().nextInt(16) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            if(!stack.func_77978_p().func_74764_b("fireArmor")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", stack.func_77978_p().func_74779_i("uncoloredName")+" of Fire");
                                armorhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            armorhandler.setFireArmor(stack, new Random().nextInt(5) + 0.75 + this.armorhandler.getTier(stack) / 4.0 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) this.armorhandler.addFireArmor(stack, new Random().nextInt(3) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) this.armorhandler.addFireArmor(stack, new Random().nextInt(14) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 2)
                        {
                            if(!stack.func_77978_p().func_74764_b("iceArmor")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", stack.func_77978_p().func_74779_i("uncoloredName")+" of Ice");
                                armorhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            armorhandler.setIceArmor(stack, new Random().nextInt(5) + 0.75 + this.armorhandler.getTier(stack) / 4.0 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) this.armorhandler.addIceArmor(stack, new Random().nextInt(3) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) this.armorhandler.addIceArmor(stack, new Random().nextInt(14) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 3)
                        {
                            if(!stack.func_77978_p().func_74764_b("chaosArmor")) {
                                stack.func_77978_p().func_74778_a("uncoloredName", stack.func_77978_p().func_74779_i("uncoloredName")+" of Chaos");
                                armorhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            armorhandler.setChaosArmor(stack, new Random().nextInt(3) + 0.75 + this.armorhandler.getTier(stack) / 4.0 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) this.armorhandler.addChaosArmor(stack, new Random().nextInt(2) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) this.armorhandler.addChaosArmor(stack, new Random().nextInt(12) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                        }
                        if(new Random().nextInt(3) + 1 == 1)
                        {
                            this.armorhandler.setHP(stack, new Random().nextInt(7) + 0.75 + this.armorhandler.getTier(stack) / 4.0 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack));
                            if(new Random().nextInt(3) + 1 == 1) this.armorhandler.addHP(stack, new Random().nextInt(4) + 0.75 + this.armorhandler.getTier(stack) / 4 + new Random().nextInt(this.armorhandler.getTier(stack)) + this.armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + (this.armorhandler.getLevel(stack) * (this.armorhandler.getTier(stack) / 4.0) + this.armorhandler.getLevel(stack)) / 5.0, 0);
                            if(new Random().nextInt(3) + 1 == 2) this.armorhandler.addHP(stack, new Random().nextInt(16) + 9 + 0.75 + this.armorhandler.getTier(stack) / 4, 1);
                        }

                        // Values 1..29 from 1..100 destroy the piece: the inputs are reduced, the
                        // copy is discarded and the player is told.
                        int rand = new Random().nextInt(100) + 1;
                        if(rand<30)
                        {
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            player.func_145747_a(new StringTextComponent("\u00A7cThis item got destroyed."), UUID.randomUUID());
                        }
                        else {
                            // corrupted = true is set only on a surviving copy, which locks it
                            // against every later orb except the mirror.
                            stack.func_77978_p().func_74757_a("canBeInOutput", true);
                            stack.func_77978_p().func_74757_a("corrupted", true);
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            h.insertItem(2, stack, false);
                            stack.func_77978_p().func_74757_a("canBeInOutput", false);
                        }
                    }
                    else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                }
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.exalted_orb)) {
                    // The mastered test comes before the corrupted test, so a piece that is both
                    // gets the mastered message.
                    if(!h.getStackInSlot(0).func_77978_p().func_74767_n("mastered")) {
                        if(!h.getStackInSlot(0).func_77978_p().func_74767_n("corrupted")) {
                            ItemStack stack = h.getStackInSlot(0).func_77946_l();
                            // modifier 1..3 picks protecting, colossal or regenerating, so every
                            // armour exalt adds exactly one of them.
                            int modifier = new Random().nextInt(3) + 1;
                            if(modifier==1) {
                                stack.func_77978_p().func_74757_a("secondModifier", true);
                                // Protecting draws nextInt(3) with the damage-style formula. For
                                // tier 2 and level 10 that gives 18.5 to 23.25.
                                stack.func_77978_p().func_74780_a("protecting", new Random().nextInt(3) + 0.75 + armorhandler.getTier(stack) / 4.0 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack));
                                stack.func_77978_p().func_74778_a("uncoloredName", "Protecting "+stack.func_77978_p().func_74779_i("uncoloredName"));
                                armorhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            else if(modifier==2) {
                                stack.func_77978_p().func_74757_a("secondModifier", true);
                                // Colossal uses the same formula and range as protecting; only the
                                // key and the prefix word differ.
                                stack.func_77978_p().func_74780_a("colossal", new Random().nextInt(3) + 0.75 + armorhandler.getTier(stack) / 4.0 + new Random().nextInt(armorhandler.getTier(stack)) + armorhandler.getTier(stack) + (new Random().nextInt(8) + 1.0) / 4.0 + armorhandler.getLevel(stack) * (armorhandler.getTier(stack) / 4.0) + armorhandler.getLevel(stack));
                                stack.func_77978_p().func_74778_a("uncoloredName", "Colossal "+stack.func_77978_p().func_74779_i("uncoloredName"));
                                armorhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }
                            else if(modifier==3) {
                                stack.func_77978_p().func_74757_a("secondModifier", true);
                                // Regenerating uses the life-on-hit formula. Worked for tier 4 and
                                // level 8: 0..2 + 2 + 4 + (int) 2.0 = 2, giving 8..10.
                                stack.func_77978_p().func_74780_a("regenerating", new Random().nextInt(3) + 2 + armorhandler.getTier(stack) + (int) (armorhandler.getLevel(stack) / 4.0));
                                stack.func_77978_p().func_74778_a("uncoloredName", "Regenerating "+stack.func_77978_p().func_74779_i("uncoloredName"));
                                armorhandler.setStackName(stack, stack.func_77978_p().func_74779_i("tierColor")+stack.func_77978_p().func_74779_i("uncoloredName"));
                            }

                            stack.func_77978_p().func_74757_a("canBeInOutput", true);
                            // mastered is set on the output copy in every case, so a second
                            // exalted orb on that piece is refused.
                            stack.func_77978_p().func_74757_a("mastered", true);
                            h.getStackInSlot(0).func_190918_g(1);
                            h.getStackInSlot(1).func_190918_g(1);
                            h.insertItem(2, stack, false);
                            stack.func_77978_p().func_74757_a("canBeInOutput", false);
                        }
                        else {player.func_145747_a(new StringTextComponent("\u00A7cThis item is corrupted."), UUID.randomUUID());}
                    }
                    else
                    {
                        player.func_145747_a(new StringTextComponent("\u00A7cThis item is already mastered."), UUID.randomUUID());
                    }
                }
                // The armour mirror matches the weapon one. Slot 0 is not reduced, so the original
                // stays and a mirrored copy appears in slot 2.
                if(h.getStackInSlot(1).func_77973_b().equals(ItemList.mirror_of_cubeland))
                {
                    ItemStack stack = h.getStackInSlot(0).func_77946_l();
                    stack.func_77978_p().func_74757_a("canBeInOutput", true);
                    stack.func_77978_p().func_74757_a("mirrored", true);
                    h.getStackInSlot(1).func_190918_g(1);
                    h.insertItem(2, stack, false);
                    stack.func_77978_p().func_74757_a("canBeInOutput", false);
                }
            }
        });
    }

    /**
     * Loads the inventory from the inv sub-compound and counter from its own key, then hands the
     * tag to super. The cast holds because createHandler returns an ItemStackHandler, which
     * implements INBTSerializable of CompoundNBT.
     */
    @Override
    public void func_230337_a_(BlockState state, CompoundNBT tag) {

        CompoundNBT invTag = tag.func_74775_l("inv");
        // If the optional were empty, ifPresent would skip this and the slots would keep whatever
        // they held.
        handler.ifPresent(h -> ((INBTSerializable<CompoundNBT>) h).deserializeNBT(invTag));
        this.counter = tag.func_74762_e("counter");
        super.func_230337_a_(state, tag);

    }

    /**
     * Writes inv and counter into the given tag and returns super's result. The key names must
     * match the ones read back in func_230337_a_.
     */
    @Override
    public CompoundNBT func_189515_b(CompoundNBT tag)
    {
        handler.ifPresent(h ->
        {
            CompoundNBT compound = ((INBTSerializable<CompoundNBT>) h).serializeNBT();
            tag.func_218657_a("inv", compound);
        });
        tag.func_74768_a("counter", counter);
        return super.func_189515_b(tag);
    }

    /**
     * Three slots: 0 for the piece, 1 for the currency, 2 for the output. The anonymous subclass
     * calls func_70296_d on the tile on every content change and restricts insertItem through
     * isItemValid.
     */
    private IItemHandler createHandler()
    {
        return new ItemStackHandler(3)
        {
            @Override
            protected void onContentsChanged(int slot)
            {
                MagicTableTile.this.func_70296_d();
            }

            // The stack is stored directly after the index check, and onContentsChanged still
            // fires. isItemValid is not consulted here, so only insertItem enforces the slot
            // rules.
            @Override
            public void setStackInSlot(int slot, @Nonnull ItemStack stack)
            {
                validateSlotIndex(slot);
                this.stacks.set(slot, stack);
                onContentsChanged(slot);
            }

            @Override
            public boolean isItemValid(int slot, @Nonnull ItemStack stack)
            {
                // Slot 0 accepts a tagged stack carrying any of the weapon, armour or bow flags.
                // Whether the piece is unique or corrupted is tested later in getClicked.
                if (slot == 0) {
                    return stack.func_77942_o() && stack.func_77978_p().func_74767_n("canBeModifiedWeapon") || stack.func_77942_o() && stack.func_77978_p().func_74767_n("canBeModifiedArmor") || stack.func_77942_o() && stack.func_77978_p().func_74767_n("canBeModifiedBow");
                }
                else if (slot == 1) {
                    // Slot 1 accepts any Currency item. Which orb does something is decided by the
                    // ItemList comparisons in getClicked.
                    return stack.func_77973_b() instanceof Currency;
                }
                else if (slot == 2) {
                    // Slot 2 requires one of the three modifiable flags plus canBeInOutput, so a
                    // piece with canBeInOutput false is rejected by insertItem for this slot.
                    return stack.func_77942_o() && stack.func_77978_p().func_74767_n("canBeModifiedWeapon") && stack.func_77978_p().func_74767_n("canBeInOutput") || stack.func_77942_o() && stack.func_77978_p().func_74767_n("canBeModifiedArmor") && stack.func_77978_p().func_74767_n("canBeInOutput") || stack.func_77942_o() && stack.func_77978_p().func_74767_n("canBeModifiedBow") && stack.func_77978_p().func_74767_n("canBeInOutput");
                }
                else
                {
                    // Indices outside 0..2 are never valid.
                    return false;
                }
            }

            // This delegates to ItemStackHandler.insertItem, which refuses stacks that isItemValid
            // rejects. That is why getClicked raises canBeInOutput right before each slot 2
            // insert.
            @Override
            @Nonnull
            public ItemStack insertItem(int slot, @Nonnull ItemStack stack, boolean simulate)
            {
                return super.insertItem(slot, stack, simulate);
            }

        };
    }

    /**
     * The item handler is returned for every side, including a null side. Every other capability
     * is left to TileEntity.
     */
    @Override
    @Nonnull
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side)
    {
        if (cap == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
        {
            return handler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public ITextComponent func_145748_c_()
    {
        // The text is the path part of func_200662_C()'s registry name, given as a
        // StringTextComponent.
        return new StringTextComponent(func_200662_C().getRegistryName().func_110623_a());
    }

    @Nullable
    @Override
    public Container createMenu(int windowID, PlayerInventory playerInventory, PlayerEntity playerEntity)
    {
        // The container receives the window id, the tile's field_145850_b and field_174879_c, and
        // the opening player's inventory and entity.
        return new MagicTableContainer(windowID, field_145850_b, field_174879_c, playerInventory, playerEntity);
    }

}
