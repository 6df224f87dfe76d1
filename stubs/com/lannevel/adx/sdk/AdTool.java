/*
 * Stand-in for the ad exchange SDK's entry point. Its manager holds the exchange's switches, off
 * unless a test or a run sets them, and keeps the slot ids asked to preload, in order.
 */
package com.lannevel.adx.sdk;

import java.util.ArrayList;
import java.util.List;

public class AdTool {
    private static final AdTool adTool = new AdTool();
    private final AdxManager adxManager = new AdxManager();

    public static AdTool getAdTool() {
        return adTool;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }

    public static class AdxManager {
        public boolean vivoEnable;
        public boolean close;
        public final List<String> preloaded = new ArrayList<String>();

        public boolean isVivoEnable() {
            return vivoEnable;
        }

        public boolean isClose() {
            return close;
        }

        public void preload(String slotId) {
            preloaded.add(slotId);
        }
    }
}
