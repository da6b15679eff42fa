// Stand-in for Minecraft/Forge: Item, a registered kind of item.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.extensions.IForgeItem;
import net.minecraftforge.registries.ForgeRegistryEntry;

/**
 * Only the creative tab and the stack limit are kept from Properties, whereas vanilla also takes
 * durability, food, rarity and fire resistance. func_195935_o builds the key again on each call
 * instead of caching it as vanilla does, and gives the same result.
 */
public class Item extends ForgeRegistryEntry<Item> implements IItemProvider, IForgeItem {

    /** BLOCK_TO_ITEM: filled as block items are made */
    public static final Map<Block, Item> field_179220_a = new HashMap<>();

    @Nullable
    protected final ItemGroup field_77701_a;
    private final int field_77777_bU;

    public Item(Item.Properties properties) {
        this.field_77701_a = properties.field_200923_b;
        this.field_77777_bU = properties.field_200920_a;
    }

    @Override
    public Item func_199767_j() {
        return this;
    }

    /** getGroup */
    @Nullable
    public final ItemGroup func_77640_w() {
        return field_77701_a;
    }

    /** getMaxStackSize */
    public int func_77639_j() {
        return field_77777_bU;
    }

    /** onItemRightClick: passes, leaving the held stack as it is */
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        return new ActionResult<>(ActionResultType.PASS, player.func_184586_b(hand));
    }

    /** inventoryTick: called each tick for a stack in a player's inventory; nothing by default */
    public void func_77663_a(ItemStack stack, World world, Entity entity, int itemSlot, boolean isSelected) {
    }

    /** addInformation: extra tooltip lines; none by default */
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag) {
    }

    /** getDefaultTranslationKey: item.namespace.path */
    protected String func_195935_o() {
        ResourceLocation name = getRegistryName();
        return "item." + name.func_110624_b() + "." + name.func_110623_a().replace('/', '.');
    }

    /** getTranslationKey(ItemStack) */
    public String func_77667_c(ItemStack stack) {
        return func_195935_o();
    }

    /** getDisplayName(ItemStack): the translated name */
    public ITextComponent func_200295_i(ItemStack stack) {
        return new TranslationTextComponent(func_77667_c(stack));
    }

    public static class Properties {

        private int field_200920_a = 64;
        @Nullable
        private ItemGroup field_200923_b;

        /** group */
        public Item.Properties func_200916_a(@Nullable ItemGroup group) {
            this.field_200923_b = group;
            return this;
        }

        /** maxStackSize */
        public Item.Properties func_200917_a(int maxStackSize) {
            this.field_200920_a = maxStackSize;
            return this;
        }
    }
}
