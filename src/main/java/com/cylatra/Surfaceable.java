package com.cylatra;

import android.view.SurfaceHolder;
import android.view.View;

/**
 * What the wallpaper engine drives: it hands over its holder, its surface callbacks and its
 * touches.
 */
public interface Surfaceable extends SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * Called once when the engine is created, before any surface callback reaches it.
     */
    void registerHolder(SurfaceHolder holder);
}
