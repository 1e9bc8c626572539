/*
 * Settings screen that lets the user pick an actor state and a background, storing both in shared
 * preferences. Two adapters build the choices: actor previews with one extra multi entry, and
 * background bitmaps decoded from assets. A preferences listener refreshes the matching adapter
 * page whenever either value changes. randomize writes random values through the same preferences
 * path. Each resume also sends an analytics event through the application's static tracker.
 */
package com.cylatra;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.cylatra.actor.ActorDefinition;
import com.cylatra.actor.ActorFactory;
import com.cylatra.actor.ActorType;
import com.cylatra.application.BaseApp;
import com.cylatra.application.LoaderImage;
import com.cylatra.application.SettingsActivityDefinition;
import com.cylatra.application.TornadoSharedPreferences;
import com.cylatra.application.selector.ActorAdapterDefinition;
import com.cylatra.application.selector.BackgroundAdapterDefinition;
import com.cylatra.lwm.R;
import com.cylatra.util.Util;

public class SettingsActivity extends SettingsActivityDefinition {

    // <editor-fold desc="Members">
    private SharedPreferences.OnSharedPreferenceChangeListener mPrefsListener;
    // </editor-fold>

    // <editor-fold desc="Business Logic">
    @Override
    protected void onResume() {
        super.onResume();
        // This relies on AnalyticsApplication.onCreate having already created the tracker.
        AnalyticsApplication.getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("App opened")
                .setAction("open")
                .setLabel("settings")
                .build());
    }

    @Override
    public RecyclerView.Adapter getActorsAdapter() {
        return new ActorAdapter();
    }

    @Override
    public RecyclerView.Adapter getBackgroundsAdapter() {
        return new BackgroundsAdapter();
    }

    @Override
    public void randomize() {
        // The extra slot and the later minus one let the stored actor state be -1, the
        // out-of-range value that stands for the multi entry. For example, with 4 states the
        // stored value is one of -1..3.
        int posActor = Util.getIntRandom(getResources().getInteger(R.integer.states) + 1);
        int posBackground = Util.getIntRandom(getResources().getStringArray(R.array.backgrounds).length);
        TornadoSharedPreferences.setActorState(posActor - 1);
        // The background is saved by file name, not by index, which is the same form the
        // background adapter reads back.
        TornadoSharedPreferences.setBackgroundState(getResources().getStringArray(R.array.backgrounds)[posBackground]);
    }

    @Override
    public void registerListeners() {
        // The listener is kept in a field because SharedPreferences holds its listeners only
        // weakly, and onDestroy needs the same instance to unregister it.
        mPrefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                // Only the two keys are handled, and any other preference change is ignored.
                switch (key) {

                    case TornadoSharedPreferences.ACTOR_STATE:
                        mPagerAdapter.updateActors();
                        break;
                    case TornadoSharedPreferences.BACKGROUND_STATE:
                        mPagerAdapter.updateBackgrounds();
                        break;
                }
            }
        };
        TornadoSharedPreferences.getPrefs().registerOnSharedPreferenceChangeListener(mPrefsListener);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops callbacks reaching the page adapter of a
        // destroyed screen.
        TornadoSharedPreferences.getPrefs().unregisterOnSharedPreferenceChangeListener(mPrefsListener);
        super.onDestroy();
    }

    @Override
    public Bitmap getActorHint() {
        // A fresh actor set to state 0 gives the preview of the first row's first frame of the
        // sprite sheet.
        ActorDefinition actor = ActorFactory.getActor(ActorType.values()[getResources().getInteger(R.integer.movement)]);
        actor.setCurrentState(0);
        return actor.getBitmapState();
    }

    @Override
    public Bitmap getBackgroundHint() {
        return Util.getBitmapFromAssets("background0.jpg");
    }
    // </editor-fold>

    // <editor-fold desc="Classes">
    private class ActorAdapter extends ActorAdapterDefinition {
        @Override
        public Actable[] getActors() {
            // The array has one entry per state plus the multi-factor slots placed in front. For
            // example, with 4 states and a factor of 1, the 5 entries receive states -1, 0, 1, 2
            // and 3.
            Actable[] actors = new ActorImplementation[BaseApp.getContext().getResources()
                    .getInteger(R.integer.states) + getMultiFactor()];
            for (int i = 0; i < actors.length; i++) {
                actors[i] = new ActorImplementation(ActorFactory.getActor(
                        ActorType.values()[SettingsActivity.this.getResources().
                                getInteger(R.integer.movement)]));
                // entries before the multi factor get an out-of-range state and fall back to the instance's own state
                actors[i].setCurrentState(i - getMultiFactor());
            }

            return actors;
        }

        @Override
        public void onClick(int position) {
            // This reverses the offset applied in getActors, so position 0 with a factor of 1
            // stores -1.
            TornadoSharedPreferences.setActorState(position - getMultiFactor());
        }

        @Override
        public int getSelected() {
            // The stored state is shifted back into adapter position space.
            return TornadoSharedPreferences.getActorState() + getMultiFactor();
        }

        @Override
        public Bitmap getBitmapMulti() {
            return LoaderImage.getBitmapActorMulti();
        }

        @Override
        public boolean hasMulti() {
            return true;
        }

        /**
         * Wraps an ActorDefinition so that it satisfies the Actable interface the adapter base
         * works with.
         */
        class ActorImplementation implements Actable {
            private ActorDefinition mActor;

            public ActorImplementation(ActorDefinition actor) {
                mActor = actor;
            }

            @Override
            public Bitmap getBitmapState() {
                return mActor.getBitmapState();
            }

            @Override
            public void setCurrentState(int position) {
                mActor.setCurrentState(position);
            }
        }
    }

    private class BackgroundsAdapter extends BackgroundAdapterDefinition {

        @Override
        public void onClick(int position) {
            // The chosen background is persisted as its asset file name.
            TornadoSharedPreferences.setBackgroundState(mBitmapNames[position]);
        }

        @Override
        public Bitmap[] getBackgrounds() {
            // Every background asset is decoded in one pass, giving one bitmap per name, in the
            // same order as mBitmapNames.
            Bitmap[] bitmaps = new Bitmap[mBitmapNames.length];
            for (int i = 0; i < bitmaps.length; i++) {
                bitmaps[i] =
                        Util.getBitmapFromAssets(mBitmapNames[i]);
            }
            return bitmaps;
        }

        @Override
        public String[] getBitmapNames() {
            return BaseApp.getContext().getResources().getStringArray(R.array.backgrounds);
        }

        @Override
        public String getSelectedBackground() {
            return TornadoSharedPreferences.getBackgroundState();
        }
    }
    // </editor-fold>
}
