/*
 * Stand-in for the pdd ad network SDK's reward video ad: show() only marks it shown.
 */
package com.xunmeng.amiibo.rewardvideo;

public class RewardVideoAD {
    public boolean shown;

    public void show() {
        shown = true;
    }
}
