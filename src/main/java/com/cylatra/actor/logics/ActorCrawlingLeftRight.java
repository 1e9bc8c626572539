/*
 * Moves an actor only horizontally at a fixed speed of 24. It enters from a random side at a
 * random height and is placed off-screen again once it has fully crossed the canvas.
 */
package com.cylatra.actor.logics;

import android.graphics.Rect;

import com.cylatra.actor.ActorDefinition;
import com.cylatra.util.Util;

public class ActorCrawlingLeftRight extends ActorDefinition {

	public ActorCrawlingLeftRight(ActorDimensions dimensions) {
		super(dimensions);
	}

	public void randomizeLocation(int w, int h) {
		// choose left or right
		if (Util.getIntRandom(2)==0) {
			// Entering from the left starts two actor widths before zero and forces a positive X
			// velocity. Entering from the right starts one width past the right edge and forces a
			// negative one, so it always heads inward.
			mX = 0 - mDimensions.width*2;
			mVelocityX = Math.abs(mVelocityX);
		}
		else {
			mX = mDimensions.width + w;
			mVelocityX = - Math.abs(mVelocityX);
		}		
		mY = Util.getIntRandom(h - mDimensions.height);
		mVelocityY = (Util.getIntRandom(2)==1) ? mVelocityY : - mVelocityY;
	}

	@Override
	protected void moveY(Rect canvas) {
		
	}

	@Override
	protected void moveX(Rect canvas) {
		// just move
		mX += mVelocityX;
		// if out of left or right border, randomize location
		if ((mX - mRenderWidth) >= canvas.width()||(mX + mRenderWidth) <= 0) {
			randomizeLocation(canvas.width(), canvas.height());
		}
	}

	@Override
	protected int getSpeed() {
		return 24;
	}
}
