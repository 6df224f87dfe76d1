/*
 * Opens the system package installer for an apk file, using the context AdUnionTool got from init.
 */
package com.lannevel.union.sdk.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.model.AdInfo;

import java.io.File;

/**
 * 安装器 Opens the system installer for a downloaded apk.
 */
public class AdInstaller {

    /**
     * Nothing opens while the apk is not there, and a failure to open is only logged.
     */
    public static void install(String apkPath, AdInfo adInfo) {
        Context context = AdUnionTool.getAdTool().getContext();
        // Checked in order: no context (init not yet called), an empty path, then a path that is
        // not an existing regular file. Any of these logs the path and returns without opening
        // anything.
        if (context == null || TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()) {
            BLogger.d("UAD_LOG", "no apk to install: " + apkPath);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // This MIME type marks the data as an Android package, which is the type the system
            // installer handles.
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            // NEW_TASK is needed because the application context is not an activity;
            // READ_URI_PERMISSION lets the installer read the file URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            BLogger.e("UAD_LOG", "install error:" + e.getMessage());
        }
    }
}
