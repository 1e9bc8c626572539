/*
 * Wallpaper drawing surface that applies the saved background during init and builds each new
 * actor from resources and preferences. getNewActor picks the movement type by resource ordinal,
 * then restores the saved actor state, which the actor clamps itself when it is out of range.
 */
package com.cylatra;

import android.content.Context;
import android.util.AttributeSet;

import com.cylatra.actor.ActorDefinition;
import com.cylatra.actor.ActorFactory;
import com.cylatra.actor.ActorType;
import com.cylatra.application.TornadoSharedPreferences;
import com.cylatra.lwm.R;
import com.cylatra.ui.ActorSurfaceDefinition;

public class ActorSurface extends ActorSurfaceDefinition implements Surfaceable {
    // <editor-fold desc="Constructors">
    public ActorSurface(Context context) {
        super(context);
    }

    public ActorSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActorSurface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ActorSurface(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    // </editor-fold>

    // <editor-fold desc="Business Logic">

    @Override
    protected void init() {
        super.init();
        // Applied after the base init completes, using the background name stored in preferences.
        setBackgroundType(TornadoSharedPreferences.getBackgroundState());
    }

    @Override
    public ActorDefinition getNewActor() {
        // The movement integer is an ordinal into ActorType.values(), so it must lie in 0..4; for
        // example 1 yields DIAGONAL_FALL and 4 yields STILL.
        ActorDefinition actor = ActorFactory.getActor(
                ActorType.values()[getContext().getResources().getInteger(R.integer.movement)]);
        // A saved state outside the actor's range, such as -1 stored for the multi entry, makes
        // the actor fall back to its instance-based state.
        actor.setCurrentState(TornadoSharedPreferences.getActorState());
        return actor;
    }
    // </editor-fold>
}
