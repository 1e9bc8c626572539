/*
 * Lets the wallpaper engine run with no real surface.
 */
package com.cylatra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The host's part of a live wallpaper: a SurfaceHolder whose canvas draws into a bitmap and that
 * counts the frames posted to it.
 */
public class BitmapHolder implements SurfaceHolder {
    public final Bitmap bitmap;
    public int frames;

    public BitmapHolder(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Each lock gives a fresh canvas over the same bitmap, so frames draw on top of one another
     * and the last one stays.
     */
    @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
    /**
     * The dirty rectangle is ignored; the whole bitmap is handed out.
     */
    @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
    /**
     * Posting only counts; the drawing is already in the bitmap.
     */
    @Override public void unlockCanvasAndPost(Canvas canvas) { frames++; }
    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
    /**
     * No Surface exists here, so code that asks for one gets null.
     */
    @Override public Surface getSurface() { return null; }
    @Override public boolean isCreating() { return false; }
    /**
     * Callbacks are dropped, so nothing reaches the engine through this holder; its surface
     * methods must be called on it directly, as AppStart does.
     */
    @Override public void addCallback(Callback callback) { }
    @Override public void removeCallback(Callback callback) { }
    @Override public void setType(int type) { }
    @Override public void setFixedSize(int width, int height) { }
    @Override public void setSizeFromLayout() { }
    @Override public void setFormat(int format) { }
    @Override public void setKeepScreenOn(boolean screenOn) { }
}
