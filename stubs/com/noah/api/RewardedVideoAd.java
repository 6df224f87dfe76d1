/*
 * Stand-in for the noah ad network SDK's reward video ad: show() only marks it shown.
 */
package com.noah.api;

public class RewardedVideoAd {
    public boolean valid = true;
    public boolean shown;

    public boolean isValid() {
        return valid;
    }

    public void show() {
        // Nothing shown, unlike the SDK.
        shown = true;
    }
}
