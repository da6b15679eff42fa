package com.welrania.diabloloot.items;

import net.minecraft.item.Item;

/**
 * The orbs and the crystal. Their effects live in MagicTableTile, which takes any Currency in its
 * currency slot.
 */
public class Currency extends Item {

    public Currency(Properties properties) {
        super(properties);
    }
}
