/*
 * Checks the background loader's cache and Util.scaleCenterCrop on real bitmaps, with native
 * graphics so pixels can be read back.
 */
package com.cylatra;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.cylatra.application.LoaderImage;
import com.cylatra.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapRulesTest {

    /**
     * The same name gives the same instance, a new name loads a different bitmap, and null falls
     * back to a bitmap whose first pixel matches background0.jpg.
     */
    @Test
    public void backgroundCacheReloadsOnNewNameAndDefaultsOnNull() {
        Bitmap first = LoaderImage.getBitmapBackground("background0.jpg");
        assertSame(first, LoaderImage.getBitmapBackground("background0.jpg"));

        Bitmap other = LoaderImage.getBitmapBackground("background1.jpg");
        assertNotSame(first, other);
        assertNotEquals(first.getPixel(0, 0), other.getPixel(0, 0));

        assertEquals(first.getPixel(0, 0), LoaderImage.getBitmapBackground(null).getPixel(0, 0));
    }

    @Test
    public void scaleCenterCropCoversTheSizeAndKeepsTheMiddle() {
        // red | green | blue, 10 + 20 + 10 wide and 10 high
        Bitmap source = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 10; y++) {
                source.setPixel(x, y, x < 10 ? Color.RED : x < 30 ? Color.GREEN : Color.BLUE);
            }
        }
        // Scale is max(20 / 40, 20 / 10) = 2, so the source becomes 80 by 20 drawn at left (20 -
        // 80) / 2 = -30; result x 0 shows source x 15 and x 19 about 24.5, both inside the green
        // band from 10 to 29.
        Bitmap crop = Util.scaleCenterCrop(source, 20, 20);
        assertEquals(20, crop.getWidth());
        assertEquals(20, crop.getHeight());
        assertEquals(Color.GREEN, crop.getPixel(0, 0));
        assertEquals(Color.GREEN, crop.getPixel(19, 19));

        // A zero size is the no-size-yet case and gives null.
        assertNull(Util.scaleCenterCrop(source, 0, 0));
    }
}
