package com.cylatra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.cylatra.application.BaseApp;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Util {

    private static final Random sRandom = new Random();

    /**
     * Gives 0 to n - 1.
     */
    public static int getIntRandom(int n) {
        // n must be positive, or nextInt throws.
        return sRandom.nextInt(n);
    }

    /**
     * Gives null when the asset can't be read, as BitmapFactory does for data it can't decode.
     */
    public static Bitmap getBitmapFromAssets(String name) {
        // Needs BaseApp.onCreate to have run; the stream is closed even when decoding throws.
        try (InputStream stream = BaseApp.getContext().getAssets().open(name)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the source to cover width x height and crops what overflows evenly on both sides.
     * Gives null while there is no size yet.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Example: a 40x10 source for 20x20 gives scale = max(0.5, 2) = 2, so it is drawn 80x20 at
        // left -30, top 0, keeping the middle 20 columns.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        float scaledWidth = scale * source.getWidth();
        float scaledHeight = scale * source.getHeight();
        float left = (width - scaledWidth) / 2;
        float top = (height - scaledHeight) / 2;

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, null,
                new RectF(left, top, left + scaledWidth, top + scaledHeight), null);
        return result;
    }
}
