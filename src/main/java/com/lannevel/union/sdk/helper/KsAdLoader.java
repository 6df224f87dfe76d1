/*
 * Sends ks app installs to AdInstaller, which checks the path and opens the installer.
 */
package com.lannevel.union.sdk.helper;

import com.lannevel.union.sdk.model.AdInfo;

/**
 * ks 广告工具
 */
public class KsAdLoader {

    /**
     * Installs the app a ks ad downloaded.
     */
    public static void install(String apkPath, AdInfo adInfo) {
        AdInstaller.install(apkPath, adInfo);
    }
}
