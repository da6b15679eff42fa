// Stand-in for Minecraft/Forge: ItemStack, an item with a count and an NBT tag.
package net.minecraft.item;

import java.util.Objects;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike vanilla, emptiness is not cached in a flag but worked out again on each call, with the
 * same results.
 */
public final class ItemStack implements ICapabilityProvider {

    public static final ItemStack field_190927_a = new ItemStack((IItemProvider) null);

    private final Item field_151002_e;
    private int field_77994_a;
    @Nullable
    private CompoundNBT field_77990_d;
    @Nullable
    private final ICapabilityProvider capabilities;

    public ItemStack(IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(IItemProvider item, int count) {
        this.field_151002_e = item == null ? null : item.func_199767_j();
        this.field_77994_a = count;
        this.capabilities = field_151002_e == null ? null : field_151002_e.initCapabilities(this, null);
    }

    /** read: a stack written by func_77955_b */
    public static ItemStack func_199557_a(CompoundNBT nbt) {
        // Nothing here catches a failure while reading, unlike vanilla, which logs a stack it
        // cannot read and returns the empty stack.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id")));
        ItemStack stack = new ItemStack(item, nbt.func_74771_c("Count"));
        if (nbt.func_74764_b("tag")) {
            stack.func_77982_d(nbt.func_74775_l("tag"));
        }
        return stack;
    }

    /** write: id, Count and tag, as vanilla */
    public CompoundNBT func_77955_b(CompoundNBT nbt) {
        nbt.func_74778_a("id", func_77973_b().getRegistryName().toString());
        nbt.func_74774_a("Count", (byte) field_77994_a);
        if (field_77990_d != null) {
            nbt.func_218657_a("tag", field_77990_d.func_74737_b());
        }
        return nbt;
    }

    /** isEmpty */
    public boolean func_190926_b() {
        return this == field_190927_a || field_151002_e == null || field_151002_e == Items.field_190931_a || field_77994_a <= 0;
    }

    /** getItem: air when empty */
    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : field_151002_e;
    }

    /** getCount */
    public int func_190916_E() {
        return func_190926_b() ? 0 : field_77994_a;
    }

    /** setCount */
    public void func_190920_e(int count) {
        this.field_77994_a = count;
    }

    /** grow */
    public void func_190917_f(int amount) {
        func_190920_e(field_77994_a + amount);
    }

    /** shrink */
    public void func_190918_g(int amount) {
        func_190917_f(-amount);
    }

    /** split: takes up to amount off this stack into a new one */
    public ItemStack func_77979_a(int amount) {
        int taken = Math.min(amount, field_77994_a);
        ItemStack split = func_77946_l();
        split.func_190920_e(taken);
        func_190918_g(taken);
        return split;
    }

    /** getMaxStackSize */
    public int func_77976_d() {
        // Forge asks the item's getItemStackLimit with this stack, so an item that overrides that
        // method is not honoured here.
        return func_77973_b().func_77639_j();
    }

    /** isStackable */
    public boolean func_77985_e() {
        // Damage is not checked here, unlike vanilla, where a damaged damageable stack never
        // stacks.
        return func_77976_d() > 1;
    }

    /** copy: the tag is copied too */
    public ItemStack func_77946_l() {
        if (func_190926_b()) {
            return field_190927_a;
        }
        ItemStack copy = new ItemStack(field_151002_e, field_77994_a);
        if (field_77990_d != null) {
            copy.field_77990_d = field_77990_d.func_74737_b();
        }
        return copy;
    }

    /** areItemStackTagsEqual: both empty, or both not empty with equal tags */
    public static boolean func_77970_a(ItemStack stackA, ItemStack stackB) {
        if (stackA.func_190926_b() || stackB.func_190926_b()) {
            return stackA.func_190926_b() && stackB.func_190926_b();
        }
        // Forge also requires compatible capabilities, but here only the tags are compared.
        return Objects.equals(stackA.field_77990_d, stackB.field_77990_d);
    }

    /** hasTag: a tag that holds something */
    public boolean func_77942_o() {
        return !func_190926_b() && field_77990_d != null && !field_77990_d.func_150296_c().isEmpty();
    }

    /** getTag */
    @Nullable
    public CompoundNBT func_77978_p() {
        return field_77990_d;
    }

    /** getOrCreateTag */
    public CompoundNBT func_196082_o() {
        if (field_77990_d == null) {
            func_77982_d(new CompoundNBT());
        }
        return field_77990_d;
    }

    /** setTag */
    public void func_77982_d(@Nullable CompoundNBT nbt) {
        this.field_77990_d = nbt;
    }

    /** getDisplayName: the custom name in display/Name, else the item's name */
    public ITextComponent func_200301_q() {
        if (func_82837_s()) {
            // Only the plain text field is read, and a bad value throws here, unlike vanilla,
            // which parses the whole JSON component and, on failure, removes Name and returns the
            // item's name.
            String json = field_77990_d.func_74775_l("display").func_74779_i("Name");
            JsonObject name = JsonParser.parseString(json).getAsJsonObject();
            return new StringTextComponent(name.get("text").getAsString());
        }
        return func_77973_b().func_200295_i(this);
    }

    /** setDisplayName: stored as JSON text in display/Name, as vanilla; null removes it */
    public ItemStack func_200302_a(@Nullable ITextComponent name) {
        CompoundNBT display = func_196082_o().func_74775_l("display");
        if (name != null) {
            JsonObject json = new JsonObject();
            // Only the flat string is stored, so style is lost, whereas vanilla stores the whole
            // component as JSON.
            json.addProperty("text", name.getString());
            display.func_74778_a("Name", json.toString());
        } else {
            display.func_82580_o("Name");
        }
        field_77990_d.func_218657_a("display", display);
        return this;
    }

    /** hasDisplayName */
    public boolean func_82837_s() {
        return field_77990_d != null && field_77990_d.func_74775_l("display").func_74764_b("Name");
    }

    /** Forge: the capabilities the item gave this stack (Item.initCapabilities); a copy gets new ones. */
    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return capabilities == null ? LazyOptional.<T>empty() : capabilities.getCapability(cap, side);
    }

    @Override
    public String toString() {
        return func_190916_E() + " " + func_77973_b().getRegistryName();
    }
}
