/*
 * Starts the app under Robolectric and saves two images: the settings screen drawn from its decor
 * view, and the live wallpaper drawn into a BitmapHolder. The engine gets the calls a host would
 * make, in the host's order: create, surface created, surface changed, then visible, which is what
 * starts its frames.
 */
package com.cylatra;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: the application from the manifest, the settings
 * screen, and the live wallpaper's engine drawing into a bitmap. Writes both as PNG under target/.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * The xhdpi qualifier gives density 2, so the 360 by 640 dp screen is 720 by 1280 pixels, the
     * same size as the wallpaper's holder.
     */
    @Test
    public void start() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Six seconds of main-looper time lets the screen's delayed work run; SettingsActivityTest
        // sees its loader gone after five.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        View screen = activity.getWindow().getDecorView();
        save(draw(screen), "settings.png");

        WallpaperService.Engine engine = Robolectric.setupService(WallpaperImplementation.class).onCreateEngine();
        BitmapHolder holder = new BitmapHolder(720, 1280);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 720, 1280);
        // In MyWallpaperService, turning visible calls surfaceCreated on the surface once more,
        // with the engine's holder.
        engine.onVisibilityChanged(true);
        // One second of looper time lets the frame loop post frames, each counted by the holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(holder.bitmap, "wallpaper.png");
        System.out.println("Wallpaper frames drawn: " + holder.frames);
    }

    private static Bitmap draw(View view) {
        // The view must be laid out first: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Bitmap bitmap, String name) throws Exception {
        // Relative to the working directory, so target must already exist, as it does once Maven
        // has built the project.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
