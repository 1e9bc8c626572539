/*
 * Runs the live wallpaper engine under Robolectric, drawing into a 360x640 bitmap-backed holder.
 * Before each test, setup walks the engine through creation, surface creation, surface change and
 * becoming visible. It then reads the private mSurface field by reflection and lets the main
 * looper run one second of fake time. Tests move that clock forward with idle and check the frame
 * count, pixels, actor motion, touch handling and preference changes.
 */
package com.cylatra.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.cylatra.BitmapHolder;
import com.cylatra.WallpaperImplementation;
import com.cylatra.actor.ActorDefinition;
import com.cylatra.application.TornadoSharedPreferences;
import com.cylatra.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes drawn bitmaps hold real pixels, so the getPixel checks below see what
 * the engine painted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    private static final int WIDTH = 360, HEIGHT = 640;

    private WallpaperService.Engine engine;
    private BitmapHolder holder;
    private ActorSurfaceDefinition surface;

    @Before
    public void runWallpaper() throws Exception {
        engine = Robolectric.setupService(WallpaperImplementation.class).onCreateEngine();
        holder = new BitmapHolder(WIDTH, HEIGHT);
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
        engine.onVisibilityChanged(true);
        Field field = engine.getClass().getDeclaredField("mSurface");
        field.setAccessible(true);
        surface = (ActorSurfaceDefinition) field.get(engine);
        // The tests expect about 30 frames a second, so this one second of fake time should leave
        // 25 to 35 frames, as the first test checks.
        idle(1000);
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs every task due by then, including
        // delayed frame callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Alpha is ignored, and each of red, green and blue may differ by up to 7.
     */
    private static boolean near(int expected, int actual) {
        return Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8;
    }

    @Test
    public void drawsBackgroundAndActorsAboutThirtyTimesASecondUntilHidden() {
        assertTrue(holder.frames >= 25 && holder.frames <= 35);
        int count = surface.getContext().getResources().getInteger(com.cylatra.mechanic.R.integer.number_of_actors);
        assertEquals(count, surface.mActors.size());

        int background = Util.getBitmapFromAssets("background0.jpg").getPixel(0, 0);
        int backgroundPixels = 0;
        // Samples every fourth pixel in each direction: 90 columns by 160 rows, 14400 samples in
        // all.
        for (int x = 0; x < WIDTH; x += 4) {
            for (int y = 0; y < HEIGHT; y += 4) {
                if (near(background, holder.bitmap.getPixel(x, y))) backgroundPixels++;
            }
        }
        int all = (WIDTH / 4) * (HEIGHT / 4);
        // With 14400 samples, more than 7200 must match the background, but at least one must not.
        assertTrue("background fills the frame", backgroundPixels > all / 2);
        assertTrue("actors are drawn over it", backgroundPixels < all);

        Rect before = surface.mActors.get(0).getBounds();
        idle(500);
        assertNotEquals(before, surface.mActors.get(0).getBounds());

        // Once hidden, the engine must draw nothing more, so the frame count stays fixed through a
        // further second.
        engine.onVisibilityChanged(false);
        int frames = holder.frames;
        idle(1000);
        assertEquals(frames, holder.frames);
    }

    @Test
    public void touchDownOnActorMovesItToNextState() {
        // Hiding stops drawing, so the bounds read below still hold when the touch lands.
        engine.onVisibilityChanged(false);
        ActorDefinition actor = surface.mActors.get(0);
        int states = surface.getContext().getResources().getInteger(com.cylatra.mechanic.R.integer.states);
        int state = actor.getCurrentState();
        Rect bounds = actor.getBounds();
        long now = SystemClock.uptimeMillis();
        // Touches one pixel inside the actor's top-left corner.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.left + 1, bounds.top + 1, 0));
        // The state wraps around: with 3 states, state 2 goes to 0.
        assertEquals((state + 1) % states, actor.getCurrentState());
        // Lifting the finger must not advance the state a second time.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bounds.left + 1, bounds.top + 1, 0));
        assertEquals((state + 1) % states, actor.getCurrentState());
    }

    @Test
    public void runningWallpaperTakesNewActorStateAndBackground() {
        // No idle follows, so the running actors must take the new state during this call.
        TornadoSharedPreferences.setActorState(2);
        for (ActorDefinition actor : surface.mActors) {
            assertEquals(2, actor.getCurrentState());
        }

        TornadoSharedPreferences.setBackgroundState("background1.jpg");
        Bitmap expected = Util.getBitmapFromAssets("background1.jpg");
        // The new background is scaled to the surface width of 360.
        assertEquals(WIDTH, surface.mBackground.getWidth());
        assertTrue(near(expected.getPixel(0, 0), surface.mBackground.getPixel(0, 0)));
    }
}
