/*
 * Wraps the bitmap a renderer draws from; the bitmap is fixed when the texture is made.
 */
package com.zk.view.api;

import android.graphics.Bitmap;

/**
 * 纹理 渲染器绘制所用的位图
 */
public class Texture {
    public final Bitmap bitmap;

    public Texture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
