/*
 * Bundles the settings for one reward or full-screen video ad load: two counters, a retry limit,
 * the two listeners, the preload flag, ad info and slot id. The static factory fills a Builder,
 * and build assigns each field to a new config, so the config holds the builder's own counter
 * objects rather than new ones.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.model.AdInfo;

import java.util.concurrent.atomic.AtomicInteger;

public final class AdLoadConfig {

    public AtomicInteger showCount;
    public AtomicInteger loadCount;
    public int maxRetry;
    public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
    public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;
    public boolean preload;
    public AdInfo adInfo;
    public String slotId;

    /**
     * Starts both counters at zero and never sets maxRetry, so every config made here gets the
     * Builder default of 1; neither listener is checked, so either may be null.
     */
    public static AdLoadConfig create(boolean preload,
                                      UnionRewardVideoAd.UnionRewardVideoAdListener listenerInstance,
                                      UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenInstance,
                                      AdInfo adInfo, String slotId) {
        Builder builder = new Builder();
        builder.showCount = new AtomicInteger(0);
        builder.loadCount = new AtomicInteger(0);
        builder.rewardListener = listenerInstance;
        builder.fullScreenListener = fullScreenInstance;
        builder.adInfo = adInfo;
        builder.preload = preload;
        builder.slotId = slotId;
        return builder.build();
    }

    public static final class Builder {
        public AtomicInteger showCount;
        public AtomicInteger loadCount;
        /**
         * Used as the retry limit whenever the field is not set before build.
         */
        public int maxRetry = 1;
        public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
        public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;
        public boolean preload;
        public AdInfo adInfo;
        public String slotId;

        public final AdLoadConfig build() {
            AdLoadConfig config = new AdLoadConfig();
            config.showCount = showCount;
            config.loadCount = loadCount;
            config.maxRetry = maxRetry;
            config.rewardListener = rewardListener;
            config.adInfo = adInfo;
            config.preload = preload;
            config.slotId = slotId;
            config.fullScreenListener = fullScreenListener;
            return config;
        }
    }
}
