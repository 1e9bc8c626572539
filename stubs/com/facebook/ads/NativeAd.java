// Stand-in for Audience Network, whose served versions lack the API called here: a load always
// succeeds, on the main thread a second after loadAd returns, with a short title, a call to action
// and a plain icon of its own.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

    /** As a network would, a load takes a while: the screen is laid out by then. */
    private static final long LOAD_MILLIS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdListener mAdListener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdLoaded(NativeAd.this);
                }
            }
        }, LOAD_MILLIS);
    }

    public String getAdTitle() {
        return "Sample ad";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public Image getAdIcon() {
        return new Image(new ColorDrawable(0xFF43A047));
    }

    /**
     * The drawable is set at once on the calling thread, whereas the real method downloads the
     * icon first.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(image.mDrawable);
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdListener != null) {
                    mAdListener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mAdListener = null;
    }

    public static class Image {
        private final Drawable mDrawable;

        Image(Drawable drawable) {
            mDrawable = drawable;
        }
    }
}
