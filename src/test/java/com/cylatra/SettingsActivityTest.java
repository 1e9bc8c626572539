/*
 * Drives the settings screen under Robolectric: the loader and title, the pager of option pages
 * and its indicator, the actor and background pickers, the random and apply buttons, ratings,
 * store links, native ads and interstitials. Every test starts from a screen that is already idled
 * past its loader, with the log emptied, so log counts come only from the test's own actions. Ad
 * behaviour is read from log lines with the InterstitialAd tag, and preferences through
 * TornadoSharedPreferences.
 */
package com.cylatra;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylatra.application.TornadoSharedPreferences;
import com.cylatra.application.selector.ActorAdapterDefinition;
import com.cylatra.application.selector.BackgroundAdapterDefinition;
import com.cylatra.application.selector.BaseAdapterDefinition;
import com.cylatra.application.selector.WrapContentHeightViewPager;
import com.cylatra.application.selector.indicator.IndicatorHolder;
import com.cylatra.lwm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {

    private SettingsActivity activity;
    private Application app;

    /**
     * Idling 6000 ms lets the screen run its delayed work; the loader test below shows the dialog
     * gone after 5000.
     */
    @Before
    public void openScreen() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(6000);
        ShadowLog.clear();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(int id) {
        return (T) activity.findViewById(id);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Counts every InterstitialAd log line since the clear in openScreen, so one line per
     * interstitial shown reads as one show.
     */
    private long interstitialsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd").size();
    }

    /**
     * Only pages the pager has already built as children are searched, each by the id
     * recylcer_option; the first whose adapter is of the given type wins.
     */
    private RecyclerView optionRecycler(Class<?> adapterType) {
        ViewGroup pager = find(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView recycler = (RecyclerView) pager.getChildAt(i).findViewById(R.id.recylcer_option);
            if (recycler != null && adapterType.isInstance(recycler.getAdapter())) {
                return recycler;
            }
        }
        throw new AssertionError("no page with " + adapterType.getSimpleName());
    }

    /**
     * The holder must be laid out, or the lookup gives null; the 500 ms idle lets work posted by
     * the click run before the checks.
     */
    private void tap(RecyclerView recycler, int position) {
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(500);
    }

    /**
     * A selected item is the one whose width equals the item_selected dimension, truncated to int
     * as layout params hold it.
     */
    private boolean highlighted(RecyclerView recycler, int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView.getLayoutParams().width
                == (int) activity.getResources().getDimension(R.dimen.item_selected);
    }

    /**
     * Gives the resource id the view's drawable was created from, which lets the stars be told
     * apart.
     */
    private int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Takes the next started intent off the queue, so each call sees a new one and gives null when
     * none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Makes its own screen so the loader dialog is still up to be seen.
     */
    @Test
    public void screenOpensBehindTheLoader() {
        // a screen of its own: the one opened before the test is past its loader already
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        idle(5000);
        assertFalse(loader.isShowing());

        Toolbar toolbar = find(R.id.toolbar);
        TextView title = (TextView) toolbar.findViewById(R.id.tvTitle);
        assertEquals("Fireworks", title.getText().toString());
        assertNotNull(title.getTypeface());
        WrapContentHeightViewPager pager = find(R.id.view_pager);
        // Five pages, and the indicator below has five items, one per page.
        assertEquals(5, pager.getAdapter().getCount());
        assertTrue(pager.getHeight() > 0);

        RecyclerView indicator = find(R.id.recycler_indicator);
        int adPage = activity.getResources().getInteger(R.integer.native_postion);
        // The indicator item at the native_postion index is labelled AD in place of a page title.
        IndicatorHolder ad = (IndicatorHolder) indicator.findViewHolderForAdapterPosition(adPage);
        assertEquals("AD", ad.text.getText().toString());
        assertEquals(5, indicator.getAdapter().getItemCount());

        assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.contains("App opened")));
    }

    /**
     * The list has one more item than there are states: position 0 stores -1 and position p stores
     * p - 1, so tapping 2 stores 1.
     */
    @Test
    public void pickActorStoresStateAndMovesHighlight() {
        RecyclerView actors = optionRecycler(ActorAdapterDefinition.class);
        int states = activity.getResources().getInteger(R.integer.states);
        assertEquals(states + 1, actors.getAdapter().getItemCount());
        assertTrue(highlighted(actors, 0));

        tap(actors, 2);
        assertEquals(1, TornadoSharedPreferences.getActorState());
        assertTrue(highlighted(actors, 2));
        assertFalse(highlighted(actors, 0));

        tap(actors, 0);
        assertEquals(-1, TornadoSharedPreferences.getActorState());
        assertTrue(highlighted(actors, 0));
    }

    @Test
    public void pickBackgroundStoresFileNameAndMovesHighlight() {
        RecyclerView backgrounds = optionRecycler(BackgroundAdapterDefinition.class);
        assertTrue(highlighted(backgrounds, 0));

        tap(backgrounds, 2);
        assertEquals("background2.jpg", TornadoSharedPreferences.getBackgroundState());
        assertTrue(highlighted(backgrounds, 2));
        assertFalse(highlighted(backgrounds, 0));

        // A stored name missing from the list leaves the adapter with nothing selected, shown as
        // -1.
        TornadoSharedPreferences.setBackgroundState("missing.jpg");
        assertEquals(-1, ((BaseAdapterDefinition) backgrounds.getAdapter()).getSelected());
    }

    /**
     * The count is read right after each click, before idling, and reads 1, 1, 1, 2, 2:
     * interstitials come with the first and fourth presses only.
     */
    @Test
    public void randomStoresValuesInRangeAndShowsInterstitialOnFirstAndFourthPress() {
        Button random = find(R.id.button_random);
        int states = activity.getResources().getInteger(R.integer.states);
        String[] backgrounds = activity.getResources().getStringArray(R.array.backgrounds);
        long[] shown = new long[5];
        for (int press = 1; press <= 5; press++) {
            random.performClick();
            shown[press - 1] = interstitialsShown();
            idle(1500);
            int actor = TornadoSharedPreferences.getActorState();
            // Each press stores an actor from -1 up to states - 1 and a background named in the
            // backgrounds array.
            assertTrue(actor >= -1 && actor < states);
            assertTrue(Arrays.asList(backgrounds).contains(TornadoSharedPreferences.getBackgroundState()));
        }
        assertArrayEquals(new long[]{1, 1, 1, 2, 2}, shown);
    }

    /**
     * The first interstitial's log names one network; the second, shown while that network has no
     * ad ready, names the other.
     */
    @Test
    public void audienceNetworkFirstThenAdMob() {
        find(R.id.button_random).performClick();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(0).msg.contains("Audience Network"));
        // the next Audience Network ad is not loaded yet: selecting the ad page falls back to AdMob
        RecyclerView indicator = find(R.id.recycler_indicator);
        int adPage = activity.getResources().getInteger(R.integer.native_postion);
        ((IndicatorHolder) indicator.findViewHolderForAdapterPosition(adPage)).text.performClick();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(1).msg.contains("AdMob"));
    }

    /**
     * The apply button asks the system to preview this app's wallpaper service through the live
     * wallpaper change action.
     */
    @Test
    public void applyOpensLiveWallpaperPreview() {
        find(R.id.button_apply).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        ComponentName component = intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(new ComponentName(activity, WallpaperImplementation.class), component);
    }

    /**
     * With no pages to measure, an exact height spec of 300 is kept as the measured height.
     */
    @Test
    public void pagerWithoutPagesTakesTheHeightItIsGiven() {
        WrapContentHeightViewPager pager = new WrapContentHeightViewPager(activity);
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(300, pager.getMeasuredHeight());
    }

    /**
     * xhdpi pins the density at 2 so the text sizes below are the pixel values the dimensions
     * give.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void indicatorTapMovesPagerAndStylesCurrentPage() {
        RecyclerView indicator = find(R.id.recycler_indicator);
        ((IndicatorHolder) indicator.findViewHolderForAdapterPosition(3)).text.performClick();
        idle(1000);
        WrapContentHeightViewPager pager = find(R.id.view_pager);
        assertEquals(3, pager.getCurrentItem());
        // The current page's label takes the primary colour and the hint size; the others keep the
        // accent colour and the normal size.
        int primary = activity.getResources().getColor(R.color.colorPrimary);
        int accent = activity.getResources().getColor(R.color.colorAccent);
        assertEquals(primary, ((IndicatorHolder) indicator.findViewHolderForAdapterPosition(3)).text.getCurrentTextColor());
        assertEquals(accent, ((IndicatorHolder) indicator.findViewHolderForAdapterPosition(0)).text.getCurrentTextColor());
        // text sizes in pixels as the dimensions give them, on a screen of density 2
        assertEquals(activity.getResources().getDimension(R.dimen.indicator_text_hint),
                ((IndicatorHolder) indicator.findViewHolderForAdapterPosition(3)).text.getTextSize(), 0.01f);
        assertEquals(activity.getResources().getDimension(R.dimen.indicator_text_normal),
                ((IndicatorHolder) indicator.findViewHolderForAdapterPosition(0)).text.getTextSize(), 0.01f);
    }

    /**
     * Three stars store 3 under key_rate in the rate preferences and light stars 1 to 3 but open
     * nothing; five stars store 5 and open the store's details page.
     */
    @Test
    public void rateStoresStarsAndOpensStoreForFourOrFive() {
        int[] ids = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        ImageView[] stars = new ImageView[5];
        for (int i = 0; i < 5; i++) {
            stars[i] = find(ids[i]);
            assertEquals(R.drawable.ic_star_off, drawableOf(stars[i]));
        }

        stars[2].performClick();
        assertEquals(3, app.getSharedPreferences("rate", Context.MODE_PRIVATE).getInt("key_rate", 0));
        for (int i = 0; i < 5; i++) {
            assertEquals(i < 3 ? R.drawable.ic_star_on : R.drawable.ic_star_off, drawableOf(stars[i]));
        }
        assertNull(nextStarted());

        stars[4].performClick();
        assertEquals(5, app.getSharedPreferences("rate", Context.MODE_PRIVATE).getInt("key_rate", 0));
        assertEquals("market://details?id=fireworks.live.wallpaper", nextStarted().getDataString());
    }

    /**
     * An item opens its store page; a click on the list's parent opens a publisher search instead.
     */
    @Test
    public void moreAppsOpenStorePages() {
        RecyclerView more = find(R.id.recycler_more);
        more.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("market://details?id=new.years.eve.wallpaper", nextStarted().getDataString());

        ((View) more.getParent()).performClick();
        assertTrue(nextStarted().getDataString().startsWith("market://search?q=pub:"));
    }

    /**
     * Both native ad containers are shown and carry a title, a call-to-action label and an icon.
     */
    @Test
    public void nativeAdsFillAdUnitAndAdPage() {
        for (int container : new int[]{R.id.ad_unit, R.id.ad_option}) {
            View ad = find(container);
            assertEquals(View.VISIBLE, ad.getVisibility());
            assertFalse(((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString().isEmpty());
            assertFalse(((Button) ad.findViewById(R.id.native_ad_call_to_action)).getText().toString().isEmpty());
            assertNotNull(((ImageView) ad.findViewById(R.id.native_ad_icon)).getDrawable());
        }
    }
}
