/*
 * Holds two process-wide flags and hands draw slots to the exchange's preload.
 */
package com.lannevel.union.sdk.preload;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.UnionAdSlot;

/**
 * 广告预加载管理 Preloading is the ad exchange's work: this hands it the slots to load again.
 */
public class AdManager {
    /**
     * True while ads are loaded by bidding.
     */
    public static boolean bidding;
    /**
     * Set once a tt reward has arrived.
     */
    public static boolean rewarded;
    /**
     * Eager single instance. The two flags are static, so every caller reads and writes the same
     * values.
     */
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Asks the exchange to load the next draw ad of the slot.
     */
    public void preloadDrawAdWf(UnionAdSlot slot) {
        // A null slot, or a slot with a null id, is skipped; the scene is not passed to the
        // exchange.
        if (slot != null && slot.getSlotId() != null) {
            AdTool.getAdTool().getAdxManager().preload(slot.getSlotId());
        }
    }
}
