/*
 * Stand-in for the noah ad network SDK's splash ad: showSplashAd puts a plain view in the container.
 */
package com.noah.api;

import android.view.View;
import android.view.ViewGroup;

public class SplashAd {

    public void showSplashAd(ViewGroup container) {
        container.addView(new View(container.getContext()));
    }
}
