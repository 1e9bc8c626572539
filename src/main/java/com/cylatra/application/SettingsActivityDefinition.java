/*
 * Completes the apply action by opening the system live-wallpaper preview for this package's
 * wallpaper service. If building that intent throws, it falls back to the generic live-wallpaper
 * chooser.
 */
package com.cylatra.application;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

public abstract class SettingsActivityDefinition extends SettingsActivityTemplate {

    /**
     * A class name inside this package. Subclasses may override it to point at another wallpaper
     * service.
     */
    public String getWallpaperName() {
        return "com.cylatra.WallpaperImplementation";
    }

    @Override
    protected void onApplyClickListener() {
        ComponentName component = new ComponentName(getPackageName(),
                getWallpaperName());

        Intent intent = new Intent();
        try {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
        } catch (Exception e) {
            // Reached only if setting the preview action or the component extra throws.
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }

        startActivityForResult(intent, 0);
    }

}
