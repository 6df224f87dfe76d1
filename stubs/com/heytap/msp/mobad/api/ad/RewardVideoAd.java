/*
 * Stand-in for the op ad network SDK's reward video ad: showAd() only marks it shown.
 */
package com.heytap.msp.mobad.api.ad;

public class RewardVideoAd {
    public boolean ready = true;
    public boolean shown;

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        shown = true;
    }
}
