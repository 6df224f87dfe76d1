/*
 * Builds the SDK's dialogs from views made in code. showDownloadSureDialog returns a dialog that
 * is not yet shown, whose two buttons each dismiss it and then call the matching method of the
 * caller's listener.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * SDK弹窗
 */
public class UnionSDKDialog {

    /**
     * Exactly one of these is called per button press, after the dialog has been dismissed.
     */
    public interface OnDownloadDialogBtnClickListener {
        void onDownload();

        void onCancel();
    }

    /**
     * A confirmation before an ad's app is downloaded: the app's name, a download button and a
     * cancel button, each of which closes it. It lives in the current activity when there is one.
     * The caller shows it.
     */
    public static Dialog showDownloadSureDialog(Context context, final OnDownloadDialogBtnClickListener listener,
                                                AdInfo adInfo) {
        // The current activity, when there is one, owns the dialog, because a dialog needs an
        // activity's window. The given context is used only when no activity is current.
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        Context owner = activity != null ? activity : context;
        final Dialog dialog = new Dialog(owner);
        LinearLayout content = new LinearLayout(owner);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(owner);
        if (adInfo != null) {
            // Shows the app's name, or the title when the name is null; with no adInfo the text
            // view stays empty.
            name.setText(adInfo.appName != null ? adInfo.appName : adInfo.title);
        }
        content.addView(name);
        Button download = new Button(owner);
        download.setText(R.string.feed_ad_action_download);
        // The listener must not be null, because both click handlers call it without a check.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDownload();
            }
        });
        content.addView(download);
        Button cancel = new Button(owner);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
        content.addView(cancel);
        dialog.setContentView(content);
        return dialog;
    }
}
