/*
 * Stand-in for the gdt ad network SDK's express ad view: a plain FrameLayout that counts its
 * renders.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public boolean valid = true;
    public int renders;

    public NativeExpressADView(Context context) {
        super(context);
    }

    public boolean isValid() {
        return valid;
    }

    public void render() {
        // Only counts, where the SDK renders.
        renders++;
    }
}
