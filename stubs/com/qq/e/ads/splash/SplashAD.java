/*
 * Stand-in for the gdt ad network SDK's splash ad: showAd puts a plain view in the container.
 */
package com.qq.e.ads.splash;

import android.view.View;
import android.view.ViewGroup;

public class SplashAD {

    public void showAd(ViewGroup container) {
        // Blank, unlike the SDK's ad.
        container.addView(new View(container.getContext()));
    }
}
