/*
 * Base activity that drives two interstitial sources and two native ad slots through the Facebook
 * Audience Network and AdMob SDKs. onCreate starts every load, then shows a LoaderDialog whose
 * finish action calls startMediation. The Facebook load callback sets FBadLoaded, and
 * startMediation checks that flag first, falling back to AdMob only when no Facebook interstitial
 * is ready.
 */
package com.cylatra.application.ads;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cylatra.application.LoaderDialog;
import com.cylatra.application.Util;
import com.cylatra.template.R;

public class AdActivity extends AppCompatActivity {
  private NativeAd nativeAd;
  private NativeAd nativeAdPager;
  /**
   * Replaced on each loadInterstitialAd call, which destroys the previous instance first.
   */
  private com.facebook.ads.InterstitialAd mInterstitialAd;
  private InterstitialAd mAdmobInterstitialAd;
  /**
   * Set when the current Facebook interstitial finishes loading; cleared by startMediation just
   * before that ad is shown.
   */
  private boolean FBadLoaded;
  /**
   * Starting at 3 makes the very first showRandomInterstitial call show an ad.
   */
  private int mCount = 3;
  /**
   * Kept once created so later loads reuse it instead of adding a second AdChoices view to the
   * container.
   */
  private AdChoicesView adChoicesView;
  private AdChoicesView adChoicesViewPager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mAdmobInterstitialAd = new InterstitialAd(this);
    mAdmobInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));

    requestNewInterstitial();
    loadInterstitialAd(AdTypes.INTERSTITIAL_OPEN);
    showNativeAd(AdTypes.NATIVE);
    showNativeAdPager(AdTypes.NATIVE_PAGER);

    LoaderDialog myDialog = new LoaderDialog(this);
    myDialog.show();
    // By the time the dialog finishes, an interstitial loaded during it can be shown; if neither
    // has loaded, nothing appears.
    myDialog.setOnFinishAction(new Runnable() {
      @Override
      public void run() {
        startMediation();
      }
    });
  }

  /**
   * Only a successful load changes state, by setting FBadLoaded; errors, displays and dismissals
   * are ignored.
   */
  protected void loadInterstitialAd(AdTypes adType) {
    if (mInterstitialAd != null) {
      mInterstitialAd.destroy();
    }
    mInterstitialAd =
        new com.facebook.ads.InterstitialAd(this, adType.getId());

    mInterstitialAd.setAdListener(new InterstitialAdListener() {
      @Override
      public void onInterstitialDisplayed(Ad ad) {

      }

      @Override
      public void onInterstitialDismissed(Ad ad) {

      }

      @Override
      public void onError(Ad ad, AdError adError) {

      }

      @Override
      public void onAdLoaded(Ad ad) {
        FBadLoaded = true;
      }

      @Override
      public void onAdClicked(Ad ad) {

      }
    });

    mInterstitialAd.loadAd();
  }

  /**
   * Fills R.id.ad_unit from the activity's content view, so that view must exist when a callback
   * fires; on error the slot is hidden.
   */
  protected void showNativeAd(AdTypes adtype) {
    nativeAd = new NativeAd(this, adtype.getId());
    nativeAd.setAdListener(new AdListener() {

      @Override
      public void onError(Ad ad, AdError error) {
        findViewById(R.id.ad_unit).setVisibility(View.GONE);
      }

      @Override
      public void onAdLoaded(Ad ad) {
        // Ignores callbacks from an ad other than the current nativeAd, such as one replaced by a
        // later showNativeAd call.
        if (ad != nativeAd) {
          return;
        }
        RelativeLayout adView = (RelativeLayout) findViewById(R.id.ad_unit);
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdTitle.setText(nativeAd.getAdTitle());

        // Downloading and setting the ad icon.
        NativeAd.Image adIcon = nativeAd.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

        // Download and setting the cover image.
        nativeAdMedia.setNativeAd(nativeAd);

        nativeAdCallToAction.setTypeface(Util.getAppTypeface(getApplicationContext()));

        if (adChoicesView == null) {
          adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
          adChoicesView.setBackgroundColor(getResources().getColor(R.color.colorAccent));
          adView.addView(adChoicesView);
        }

        nativeAd.registerViewForInteraction(adView);
      }

      @Override
      public void onAdClicked(Ad ad) {
      }
    });

    nativeAd.loadAd();
  }

  /**
   * Same flow as showNativeAd for R.id.ad_option, except errors are ignored and a load is dropped,
   * not retried, when that view is absent from the layout.
   */
  protected void showNativeAdPager(AdTypes adtype) {
    nativeAdPager = new NativeAd(this, adtype.getId());
    nativeAdPager.setAdListener(new AdListener() {

      @Override
      public void onError(Ad ad, AdError error) {
      }

      @Override
      public void onAdLoaded(Ad ad) {
        if (ad != nativeAdPager) {
          return;
        }

        RelativeLayout adView = (RelativeLayout) findViewById(R.id.ad_option);
        if (adView != null) {
          ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.native_ad_icon);
          TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
          MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
          Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

          // Setting the Text
          nativeAdCallToAction.setText(nativeAdPager.getAdCallToAction());
          nativeAdTitle.setText(nativeAdPager.getAdTitle());

          NativeAd.Image adIcon = nativeAdPager.getAdIcon();
          NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

          nativeAdMedia.setNativeAd(nativeAdPager);

          nativeAdCallToAction.setTypeface(Util.getAppTypeface(getApplicationContext()));

          if (adChoicesViewPager == null) {
            adChoicesViewPager = new AdChoicesView(getApplicationContext(), nativeAdPager, true);
            adChoicesViewPager.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            adView.addView(adChoicesViewPager);
          }

          nativeAdPager.registerViewForInteraction(adView);
        }
      }

      @Override
      public void onAdClicked(Ad ad) {
      }
    });

    nativeAdPager.loadAd();
  }

  @Override
  protected void onDestroy() {
    if (mInterstitialAd != null) {
      mInterstitialAd.destroy();
    }
    nativeAd.destroy();
    nativeAdPager.destroy();
    super.onDestroy();
  }

  /**
   * Shows on calls 1, 4, 7 and so on: mCount goes 3 to 1 with a show, then 1 to 2, 2 to 3, and the
   * fourth call shows again.
   */
  protected void showRandomInterstitial() {
    if (mCount == 3) {
      startMediation();
      mCount = 1;
    } else {
      mCount++;
    }
  }

  protected void requestNewInterstitial() {
    try {
      AdRequest adRequest = new AdRequest.Builder()
          .build();
      mAdmobInterstitialAd.loadAd(adRequest);
    } catch (NullPointerException e) {

    }
  }

  /**
   * After a Facebook ad is shown, the next load uses the INTERSTITIAL_RANDOM placement instead of
   * INTERSTITIAL_OPEN. A shown AdMob ad gets a listener that requests a fresh one on close, so
   * isLoaded can become true again for a later call.
   */
  protected void startMediation() {
    if (FBadLoaded) {
      FBadLoaded = false;
      mInterstitialAd.show();
      loadInterstitialAd(AdTypes.INTERSTITIAL_RANDOM);
    } else if (mAdmobInterstitialAd.isLoaded()) {
      mAdmobInterstitialAd.show();
      mAdmobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
        @Override
        public void onAdClosed() {
          requestNewInterstitial();
        }
      });
    }
  }
}
