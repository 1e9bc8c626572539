// Stand-in for Audience Network, whose served versions lack the API called here: a load always
// succeeds, on the main thread a second after loadAd returns, and show() only logs and reports
// displayed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

    /** As a network would, a load takes a while: the screen is laid out by then. */
    private static final long LOAD_MILLIS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mPlacementId;
    private InterstitialAdListener mAdListener;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdLoaded(InterstitialAd.this);
                }
            }
        }, LOAD_MILLIS);
    }

    /**
     * onInterstitialDismissed is never called here, whereas the real ad calls it when the user
     * closes the ad.
     */
    public void show() {
        Log.i("InterstitialAd", "Audience Network interstitial shown: " + mPlacementId);
        if (mAdListener != null) {
            mAdListener.onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mAdListener = null;
    }
}
