package com.welrania.diabloloot.oldtradecode;

/**
 * Left from the old trade code. It is still registered on the event bus but handles nothing.
 */
public class TradeHandling {
}
