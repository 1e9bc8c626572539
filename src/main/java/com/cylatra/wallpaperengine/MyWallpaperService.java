package com.cylatra.wallpaperengine;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.cylatra.Surfaceable;

/**
 * Runs the surface given by getSurface inside the wallpaper: frames are drawn into the engine's
 * holder, shown starts the frame loop and hidden stops it.
 */
public abstract class MyWallpaperService extends WallpaperService {

    public abstract Surfaceable getSurface();

    @Override
    public Engine onCreateEngine() {
        return new SurfaceEngine();
    }

    private class SurfaceEngine extends Engine {
        private Surfaceable mSurface;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // A fresh surface for each engine, bound to its holder before any surface callback.
            mSurface = getSurface();
            mSurface.registerHolder(surfaceHolder);
            // Without this the engine gets no onTouchEvent calls.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            mSurface.surfaceCreated(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            mSurface.surfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            mSurface.surfaceDestroyed(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Visibility reuses the created and destroyed callbacks, so a surface sees them
            // repeatedly for one real surface and must accept repeated calls.
            if (visible) {
                mSurface.surfaceCreated(getSurfaceHolder());
            } else {
                mSurface.surfaceDestroyed(getSurfaceHolder());
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            // The engine has no view of its own: the surface decides which events it takes.
            mSurface.onTouch(null, event);
            // The base engine sees the event only after the surface has.
            super.onTouchEvent(event);
        }
    }
}
