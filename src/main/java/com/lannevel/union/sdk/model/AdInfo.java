/*
 * A plain mutable record of one loaded ad, filled field by field and passed through the wrappers,
 * reporters and checkers. Prices and cache time are kept as strings. AdEventReporter sends only
 * id, requestId, slotId, source, sourceTag, cpm, wfSort and cacheTime, and only those that are not
 * null. rewardMillis starts at 0, so until it is set RewardChecker grants the reward for any play
 * time of 0 or more.
 */
package com.lannevel.union.sdk.model;

/**
 * 广告信息 What the SDK knows of one loaded ad: where it came from, its price, its lifetime and the
 * app it advertises.
 */
public class AdInfo {
    public String id;
    public String requestId;
    /**
     * The slot the ad was loaded for, preloaded again after a show.
     */
    public String slotId;
    /**
     * The Sigmob scene id.
     */
    public String sceneId;
    public String source;
    /**
     * The network a feed ad was shown through: tt, ks or ssp.
     */
    public String sourceTag;
    /**
     * Kept as text; a null cpm is left out of reports.
     */
    public String cpm;
    public String adxCpm;
    public String wfSort;
    public int proType;
    public String title;
    public String appName;
    public String iconUrl;
    /**
     * Whether the ad advertises an app to download.
     */
    public boolean app;
    /**
     * "1" when the ad may be closed.
     */
    public String close;
    /**
     * The ad's lifetime in ms; 0 or less keeps the default.
     */
    public long validMillis;
    /**
     * Whole seconds the ad had been cached when it was shown.
     */
    public String cacheTime;
    /**
     * Where the advertised app's apk is downloaded to.
     */
    public String apkPath;
    /**
     * Milliseconds.
     */
    public long videoDuration;
    /**
     * The play time in ms after which closing a full-screen video earns the reward.
     */
    public long rewardMillis;
    public int clickTipsType;
    public boolean verifyOnShow;
}
