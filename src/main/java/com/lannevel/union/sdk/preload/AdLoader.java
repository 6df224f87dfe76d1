/*
 * Preloads a shown ad's slot again through the exchange, but only while AdManager.bidding is set.
 */
package com.lannevel.union.sdk.preload;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.model.AdInfo;

/**
 * 竞价广告位预加载
 */
public class AdLoader {

    /**
     * While bidding, asks the exchange to load the shown ad's slot again.
     */
    public static void preloadBiddingSlots(AdInfo adInfo) {
        // All three are needed: bidding on, an AdInfo, and a slot id. If any is missing, the
        // preload is skipped without a log.
        if (AdManager.bidding && adInfo != null && adInfo.slotId != null) {
            AdTool.getAdTool().getAdxManager().preload(adInfo.slotId);
        }
    }
}
