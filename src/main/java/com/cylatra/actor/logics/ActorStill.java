/*
 * Keeps an actor stationary. It counts the frames on which the inherited frame counter is zero and
 * jumps to a random location after eight of them.
 */
package com.cylatra.actor.logics;

import android.graphics.Rect;

import com.cylatra.actor.ActorDefinition;

public class ActorStill extends ActorDefinition {

	public ActorStill(ActorDimensions dimensions) {
		super(dimensions);
	}

	@Override
	protected void moveY(Rect canvas) {
		
	}

	@Override
	protected void moveX(Rect canvas) {
		
	}
	
	@Override
	protected void moveFrame() {
		super.moveFrame();
		if (mCurrentVelocityFrame==0) mRandomCondition++;
		if (mRandomCondition==8) {
			randomizeLocation(mWidthPixels, mHeightPixels);
			// Resetting the counter restarts the count of eight for the next jump.
			mRandomCondition = 0;
		}
	}
}
