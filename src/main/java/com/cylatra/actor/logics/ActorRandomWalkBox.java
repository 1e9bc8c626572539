/*
 * Wanders an actor in a random walk. Velocities start near VELOCITY_DEF. On frames where a random
 * draw out of 50 hits zero, each axis gets a random nudge, is clamped and pushed away from zero,
 * and may have its sign flipped. The inherited move then applies the result.
 */
package com.cylatra.actor.logics;

import android.graphics.Rect;

import com.cylatra.actor.ActorDefinition;
import com.cylatra.util.Util;

public class ActorRandomWalkBox extends ActorDefinition {

	public static final int VELOCITY_DEF = 2;
	
	public ActorRandomWalkBox(ActorDimensions dimensions) {
		super(dimensions);
		// Frame pacing comes from the speed and the X velocity. With mVelocityX at 2, this is 56 /
		// (8 + 2).
		mVelocityFrame = getSpeed() / (VELOCITY_DEF*4+mVelocityX);
	}

    @Override
    protected void setupVelocity() {
        mVelocityX = VELOCITY_DEF;
        mVelocityY = VELOCITY_DEF;

        // Dividing the integer draw by 10 gives offsets in tenths.
        float random = Util.getIntRandom(40)/10f;
        if (Util.getIntRandom(2)==0) mVelocityX += random; else mVelocityX -= random;
        random = Util.getIntRandom(20)/10f;
		if (Util.getIntRandom(2)==0) mVelocityY += random; else mVelocityY -= random;
    }
	
	@Override
	public void move(Rect canvas) {
		if (Util.getIntRandom(50)==0) {
			float random = Util.getIntRandom(40)/10f;
			if (Util.getIntRandom(2)==0) mVelocityX += random; else mVelocityX -= random;
			
			// The clamp chain caps the magnitude at 2 and snaps anything within [-1, 1] to ±1, so
			// the actor never stalls. For example, 3.1 becomes 2, 0.4 becomes 1, -0.3 becomes -1,
			// and exactly 0 becomes -1 because that branch is checked first.
			if (mVelocityX <= - VELOCITY_DEF) mVelocityX = - VELOCITY_DEF; else
			if (mVelocityX >=   VELOCITY_DEF) mVelocityX =   VELOCITY_DEF; else 
			if (mVelocityX >= -1 && mVelocityX <= 0) mVelocityX = -1; else 
			if (mVelocityX >=  0 && mVelocityX <= 1) mVelocityX =  1;
			
			random = Util.getIntRandom(20)/10f;
			if (Util.getIntRandom(2)==0) mVelocityY += random; else mVelocityY -= random;
			
			if (mVelocityY <= - VELOCITY_DEF) mVelocityY = - VELOCITY_DEF; else 
			if (mVelocityY >=   VELOCITY_DEF) mVelocityY =   VELOCITY_DEF; else
			if (mVelocityY >= -1 && mVelocityY <= 0) mVelocityY = -1; else 
			if (mVelocityY >=  0 && mVelocityY <= 1) mVelocityY =  1;
			
			// The random sign flips run after clamping, so they change direction without changing
			// speed.
			mVelocityX = (Util.getIntRandom(2)==1) ? mVelocityX : - mVelocityX;
			mVelocityY = (Util.getIntRandom(2)==1) ? mVelocityY : - mVelocityY;
		}
		
		super.move(canvas);
	}

	@Override
	protected int getSpeed() {
		return 56;
	}


}
