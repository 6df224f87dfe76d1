/*
 * Stand-in for the view engine's renderer (com.zk.view.render.Renderer), which is not part of this
 * project. It keeps its size, mode and host, makes Textures from Bitmaps, vibrates through its host
 * and counts refreshes; the real renderer draws the engine's frames.
 */
package com.zk.view.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zk.view.api.Texture;
import com.zk.view.api.ViewHost;

public class Renderer {
    public int width;
    public int height;
    public int mode;
    public ViewHost host;
    public int refreshes;
    public boolean released;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHost(ViewHost host) {
        this.host = host;
    }

    public Texture createBitmap(int w, int h, Bitmap.Config config) {
        return new Texture(Bitmap.createBitmap(w, h, config));
    }

    /**
     * The image file named by id, or null when it cannot be read.
     */
    public Texture createTexture(String id, float density, int round) {
        Bitmap bitmap = BitmapFactory.decodeFile(id);
        return bitmap != null ? new Texture(bitmap) : null;
    }

    public void vibrate(long millis) {
        if (host != null) {
            host.vibrate2(millis);
        }
    }

    public void refresh() {
        refreshes++;
    }

    public void release() {
        released = true;
    }
}
