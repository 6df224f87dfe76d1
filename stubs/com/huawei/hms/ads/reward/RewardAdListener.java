/*
 * Stand-in for the hw ad network SDK's reward ad listener; the project overrides none of its
 * callbacks.
 */
package com.huawei.hms.ads.reward;

public interface RewardAdListener {
}
