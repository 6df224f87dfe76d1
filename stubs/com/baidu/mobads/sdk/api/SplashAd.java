/*
 * Stand-in for the ssp ad network SDK's splash ad: show puts a plain view in the container.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

public class SplashAd {

    public void show(ViewGroup container) {
        container.addView(new View(container.getContext()));
    }
}
