// Stand-in for Minecraft/Forge: AxeItem.
package net.minecraft.item;

/**
 * Only the properties reach Item here, while Minecraft's axe turns the tier, damage and speed into
 * its attack modifiers.
 */
public class AxeItem extends Item {

    public AxeItem(IItemTier tier, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties);
    }
}
