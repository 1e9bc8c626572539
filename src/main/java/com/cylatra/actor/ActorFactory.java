/*
 * Builds an actor of the requested movement type. Each call reads the width, height, frame count
 * and state count from integer resources into a new dimensions object. That object is passed to
 * the concrete actor, so all actors share one sprite-sheet layout.
 */
package com.cylatra.actor;

import com.cylatra.actor.logics.ActorCrawlingLeftRight;
import com.cylatra.actor.logics.ActorDiagonalBox;
import com.cylatra.actor.logics.ActorDiagonalFall;
import com.cylatra.actor.logics.ActorRandomWalkBox;
import com.cylatra.actor.logics.ActorStill;
import com.cylatra.application.BaseApp;
import com.cylatra.mechanic.R;

public class ActorFactory {

    public static ActorDefinition getActor(ActorType type) {
        ActorDefinition actor;
        // The resources are read on every call, so a value changed there applies to the next actor
        // created.
        ActorDefinition.ActorDimensions dimensions = new ActorDefinition.ActorDimensions(
                BaseApp.getContext().getResources().getInteger(R.integer.width),
                BaseApp.getContext().getResources().getInteger(R.integer.height),
                BaseApp.getContext().getResources().getInteger(R.integer.frames),
                BaseApp.getContext().getResources().getInteger(R.integer.states));
        switch (type) {

            case DIAGONAL_FALL:
                actor = new ActorDiagonalFall(dimensions);
                break;
            case RANDOM_WALK_BOX:
                actor = new ActorRandomWalkBox(dimensions);
                break;
            case CRAWLING_LEFTRIGHT:
                actor = new ActorCrawlingLeftRight(dimensions);
                break;
            case STILL:
                actor = new ActorStill(dimensions);
                break;
            // DIAGONAL_BOX and any other unlisted type fall back to the diagonal box actor.
            default:
                actor = new ActorDiagonalBox(dimensions);
                break;
        }
        return actor;
    }
}
