package com.welrania.diabloloot.oldtradecode;

/**
 * Left from the old trade code; only the empty manager the client trade container starts from
 * remains.
 */
public class TradeManager {

    public static final TradeManager EMPTY = new TradeManager();
}
