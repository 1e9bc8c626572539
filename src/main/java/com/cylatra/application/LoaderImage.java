/*
 * Lazily decodes actor and background bitmaps from assets into static fields. Each is loaded on
 * first request and then shared by every caller for the rest of the process. The reversed actor is
 * a mirrored copy built from the cached actor bitmap.
 */
package com.cylatra.application;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class LoaderImage {

	
	private static Bitmap sBitmapActor;
	private static Bitmap sBitmapActorMulti;
	private static Bitmap sBitmapActorReverse;

	private static Bitmap sBitmapBackground;
	/**
	 * Holds the asset name of the cached background, so a request for a different name triggers a
	 * reload.
	 */
	private static String sBackgroundType;

    public static Bitmap getBitmapActor() {
		if (sBitmapActor == null) sBitmapActor = com.cylatra.util.Util.getBitmapFromAssets(TornadoSharedPreferences.DEFAULT_ACTOR_NAME);
        return sBitmapActor;
    }
    
    public static Bitmap getBitmapActorReverse() {
		if (sBitmapActorReverse == null) {
            Matrix m = new Matrix();
            // A -1 X scale mirrors the bitmap horizontally so the actor can face the other way.
            m.preScale(-1, 1);
            sBitmapActorReverse = Bitmap.createBitmap(getBitmapActor(), 0, 0, getBitmapActor().getWidth(), getBitmapActor().getHeight(), m, false);
        }
        return sBitmapActorReverse;
    }

	public static Bitmap getBitmapActorMulti() {
		if (sBitmapActorMulti == null) sBitmapActorMulti = com.cylatra.util.Util.getBitmapFromAssets(TornadoSharedPreferences.DEFAULT_ACTOR_MULTI_NAME);
		return sBitmapActorMulti;
	}
	
    public static Bitmap getBitmapBackground(String name) {
		if (sBitmapBackground == null || !sBackgroundType.equals(name)) {
            // A null name falls back to the default background asset.
            if (name==null) name = TornadoSharedPreferences.DEFAULT_BACKGROUND_NAME;
            sBackgroundType = name;
			sBitmapBackground = com.cylatra.util.Util.getBitmapFromAssets(name);
        }
        return sBitmapBackground;
	}

}
