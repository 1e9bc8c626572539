// Stand-in for Google Play services' ads (AdMob), which is not served here: a load always
// succeeds, on the main thread a second after loadAd returns, and show() only logs and closes the
// ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {

    /** As a network would, a load takes a while: the screen is laid out by then. */
    private static final long LOAD_MILLIS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private boolean mLoaded;
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * The ad unit ID is not checked here, whereas AdMob throws IllegalStateException if it is
     * unset when loadAd is called.
     */
    public void loadAd(AdRequest request) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
            }
        }, LOAD_MILLIS);
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        Log.i("InterstitialAd", "AdMob interstitial shown: " + mAdUnitId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdClosed();
                }
            }
        });
    }
}
