/*
 * Drops an actor downward while it sways between two horizontal bounds set around a random center.
 * After it passes the bottom it re-enters above the top at a new center. The swing radius is
 * picked only in randomizeLocation and stays the same across wraps.
 */
package com.cylatra.actor.logics;

import android.graphics.Rect;

import com.cylatra.actor.ActorDefinition;
import com.cylatra.util.Util;

public class ActorDiagonalFall extends ActorDefinition {

	private int mXCenter;
	private int mXRadius;
	
	public ActorDiagonalFall(ActorDimensions dimensions) {
		super(dimensions);
		// Scales the velocities set by the superclass: X becomes a quarter and Y a half, for a
		// slow drift.
		mVelocityX = mVelocityX / 4f;
		mVelocityY = mVelocityY / 2f;
	}
	
	public void randomizeLocation(int w, int h) {
		super.randomizeLocation(w, h);
		
		// make it fall downwards
		if (mVelocityY < 0) mVelocityY = - mVelocityY;
		
		// horizontal swing radius
		mXRadius = Util.getIntRandom(400)+200;
		// random horizontal center of the swing
		mXCenter = Util.getIntRandom(w);
		mX = mXCenter;
	}

	@Override
	protected void moveX(Rect canvas) {
		mX += mVelocityX;

        if (mX + mRenderWidth >= mXCenter + mXRadius) {
            mVelocityX = mVelocityX < 0 ? mVelocityX : - mVelocityX;
            // Clamping the right edge of the actor onto the bound keeps it from overshooting and
            // flipping direction again on the next frame.
            mX = mXCenter + mXRadius - mRenderWidth;
        }
        if (mX <= mXCenter - mXRadius) {
            mVelocityX = mVelocityX > 0 ? mVelocityX : - mVelocityX;
            mX = mXCenter - mXRadius;
        }
	}

	@Override
	protected void moveY(Rect canvas) {
		mY += mVelocityY;
        if (mY >= canvas.height()) {
            mY = 0 - mRenderHeight;
            // Only the center moves on wrap. The radius chosen in randomizeLocation is kept.
            mXCenter = Util.getIntRandom(canvas.width());
            mX = mXCenter;
        }
	}
}
