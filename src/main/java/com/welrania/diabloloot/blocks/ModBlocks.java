/*
 * Gives the rest of the mod static handles to its registered blocks, tile types and menu types, so
 * constructors and checks can refer to them directly.
 */
package com.welrania.diabloloot.blocks;

import com.welrania.diabloloot.oldtradecode.TradeContainer;
import com.welrania.diabloloot.skillpointgui.SkillBookContainer;

import net.minecraft.block.Block;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.registries.ObjectHolder;

/**
 * The registered blocks, tile entity types and container types, filled in by Forge from the
 * registries under the names Main registers them with. Null until registration has run.
 */
public class ModBlocks {

    /**
     * The same name appears under Block, TileEntityType and ContainerType. Each holder is looked
     * up in the registry that matches its field's type, so the shared names do not clash.
     */
    @ObjectHolder("diabloloot:magictable")
    public static Block MAGICTABLE;

    @ObjectHolder("diabloloot:gemtable")
    public static Block GEMTABLE;

    @ObjectHolder("diabloloot:currencystash")
    public static Block CURRENCYSTASH;

    @ObjectHolder("diabloloot:summoning_altar")
    public static Block SUMMONING_ALTAR;

    /**
     * The tile constructors pass these types to their parent, for example SUMMONING_ALTAR_TILE in
     * SummoningAltarTile, so tiles must only be created after registration has filled these
     * fields.
     */
    @ObjectHolder("diabloloot:magictable")
    public static TileEntityType<MagicTableTile> MAGICTABLE_TILE;

    @ObjectHolder("diabloloot:gemtable")
    public static TileEntityType<GemTableTile> GEMTABLE_TILE;

    @ObjectHolder("diabloloot:currencystash")
    public static TileEntityType<CurrencyStashTile> CURRENCYSTASH_TILE;

    @ObjectHolder("diabloloot:summoning_altar")
    public static TileEntityType<SummoningAltarTile> SUMMONING_ALTAR_TILE;

    /**
     * The container constructors pass these to their parent, which ties each open menu to its
     * type.
     */
    @ObjectHolder("diabloloot:magictable")
    public static ContainerType<MagicTableContainer> MAGICTABLE_CONTAINER;

    @ObjectHolder("diabloloot:gemtable")
    public static ContainerType<GemTableContainer> GEMTABLE_CONTAINER;

    @ObjectHolder("diabloloot:currencystash")
    public static ContainerType<CurrencyStashContainer> CURRENCYSTASH_CONTAINER;

    @ObjectHolder("diabloloot:summoning_altar")
    public static ContainerType<SummoningAltarContainer> SUMMONING_ALTAR_CONTAINER;

    /**
     * Skill book and trade have only a menu type here, with no block or tile entry.
     */
    @ObjectHolder("diabloloot:skillbook")
    public static ContainerType<SkillBookContainer> SKILLBOOK_CONTAINER;

    @ObjectHolder("diabloloot:trade")
    public static ContainerType<TradeContainer> TRADE_CONTAINER;
}
