/*
 * Stand-in for the gdt ad network SDK's reward video ad: showAD() only marks it shown.
 */
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
    public boolean valid = true;
    public boolean shown;

    public boolean isValid() {
        return valid;
    }

    public void showAD() {
        // Nothing shown, unlike the SDK.
        shown = true;
    }
}
