/*
 * Wallpaper service that supplies an ActorSurface built on the application context.
 */
package com.cylatra;

import com.cylatra.wallpaperengine.MyWallpaperService;

public class WallpaperImplementation extends MyWallpaperService {
    @Override
    public Surfaceable getSurface() {
        return  new ActorSurface(getApplicationContext());
    }
}
