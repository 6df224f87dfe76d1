/*
 * Stand-in for the ssp ad network SDK's reward video ad: show() only marks it shown.
 */
package com.baidu.mobads.sdk.api;

public class RewardVideoAd {
    public boolean shown;

    public void show() {
        shown = true;
    }
}
