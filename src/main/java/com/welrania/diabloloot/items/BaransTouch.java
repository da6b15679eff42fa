/*
 * An item with no behaviour of its own beyond what Item gives.
 */
package com.welrania.diabloloot.items;

import net.minecraft.item.Item;

public class BaransTouch extends Item {

    public BaransTouch(Properties properties) {
        super(properties);
    }
}
