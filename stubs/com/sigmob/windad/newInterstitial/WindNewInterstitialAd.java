/*
 * Stand-in for the smb ad network SDK's interstitial ad: show keeps the options it was shown with.
 */
package com.sigmob.windad.newInterstitial;

import java.util.Map;

public class WindNewInterstitialAd {
    public boolean ready = true;
    public Map<String, String> shownWith;

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, String> options) {
        // Shows nothing, unlike the SDK.
        shownWith = options;
    }
}
