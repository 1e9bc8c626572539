/*
 * Static accessors over a private SharedPreferences file named "prefs", opened from the
 * application context on each call. It stores the selected actor as an int and the selected
 * background as an asset file name.
 */
package com.cylatra.application;

import android.content.Context;
import android.content.SharedPreferences;

public class TornadoSharedPreferences {

    public final static String DEFAULT_ACTOR_NAME = "actor.png";
    public final static String DEFAULT_ACTOR_MULTI_NAME = "multi_actor.png";
    /**
     * -1 is returned when no actor has been saved yet.
     */
    public final static int DEFAULT_ACTOR_STATE = -1;

    public final static String DEFAULT_BACKGROUND_STATE = "background0.jpg";
    /**
     * Both background defaults are the same asset, so an unset state matches the default
     * background.
     */
    public final static String DEFAULT_BACKGROUND_NAME = "background0.jpg";

    public static final String ACTOR_STATE = "actor_state";
    public static final String BACKGROUND_STATE = "background_state";

    public static SharedPreferences getPrefs() {
        return BaseApp.getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor() {
        // Each call opens a fresh editor, so every setter writes one key on its own.
        return getPrefs().edit();
    }

    public static int getActorState() {
        return getPrefs().getInt(ACTOR_STATE, DEFAULT_ACTOR_STATE);
    }

    public static void setActorState(int state) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        getEditor().putInt(ACTOR_STATE, state).apply();
    }

    public static String getBackgroundState() {
        return getPrefs().getString(BACKGROUND_STATE, DEFAULT_BACKGROUND_STATE);
    }

    public static void setBackgroundState(String state) {
        getEditor().putString(BACKGROUND_STATE, state).apply();
    }
}
