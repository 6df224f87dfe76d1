/*
 * Counts, for the life of the process, the calls to addRewardAdCount; the count starts at 0 and is
 * never reset.
 */
package com.lannevel.union.sdk.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 激励广告展示次数 Counts the show attempts of reward and full-screen videos since the app started.
 */
public class UnionRewardAdCountUtils {
    /**
     * Atomic, so increments made from several threads are not lost.
     */
    private static final AtomicInteger count = new AtomicInteger(0);

    public static void addRewardAdCount() {
        count.incrementAndGet();
    }

    public static int getRewardAdCount() {
        return count.get();
    }
}
