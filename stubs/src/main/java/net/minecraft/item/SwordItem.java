// Stand-in for Minecraft/Forge: SwordItem.
package net.minecraft.item;

/**
 * Only the properties reach Item here, while Minecraft's sword turns the tier, damage and speed
 * into its attack modifiers.
 */
public class SwordItem extends Item {

    public SwordItem(IItemTier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties);
    }
}
