/*
 * Checks the actor rules on actors made by ActorFactory and sized 64 by 64 on a 1000 by 1000
 * screen: which movement class each type gets, how state is chosen and cycled, how frames wrap,
 * and how each movement moves and re-enters.
 */
package com.cylatra.actor;

import android.graphics.Rect;

import com.cylatra.actor.logics.ActorCrawlingLeftRight;
import com.cylatra.actor.logics.ActorDiagonalBox;
import com.cylatra.actor.logics.ActorDiagonalFall;
import com.cylatra.actor.logics.ActorRandomWalkBox;
import com.cylatra.actor.logics.ActorStill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ActorRulesTest {

    private static final int STATES = 4, FRAMES = 4, SIZE = 64;
    private static final Rect SCREEN = new Rect(0, 0, 1000, 1000);

    /**
     * Render size is set by hand so every edge value below follows from SIZE.
     */
    private static ActorDefinition actor(ActorType type) {
        ActorDefinition actor = ActorFactory.getActor(type);
        actor.mRenderWidth = SIZE;
        actor.mRenderHeight = SIZE;
        return actor;
    }

    @Test
    public void movementResourceIndexPicksEachBehaviour() {
        Class<?>[] classes = {ActorDiagonalBox.class, ActorDiagonalFall.class, ActorRandomWalkBox.class,
                ActorCrawlingLeftRight.class, ActorStill.class};
        for (ActorType type : ActorType.values()) {
            assertEquals(classes[type.ordinal()], ActorFactory.getActor(type).getClass());
        }
    }

    /**
     * Setting -1 or STATES, one past the last, leaves the state an actor chose for itself; four
     * actors give four different states, and incrementing from 2 goes to 3 and then wraps to 0.
     */
    @Test
    public void outOfRangeStateFallsBackToTheInstanceOwnAndTouchCycles() {
        Set<Integer> own = new HashSet<>();
        for (int i = 0; i < STATES; i++) {
            ActorDefinition actor = actor(ActorType.DIAGONAL_BOX);
            actor.setCurrentState(-1);
            int state = actor.getCurrentState();
            actor.setCurrentState(STATES);
            assertEquals(state, actor.getCurrentState());
            own.add(state);
        }
        assertEquals("each actor its own look", STATES, own.size());

        ActorDefinition actor = actor(ActorType.DIAGONAL_BOX);
        actor.setCurrentState(STATES - 2);
        assertEquals(STATES - 2, actor.getCurrentState());
        actor.incrementState();
        assertEquals(STATES - 1, actor.getCurrentState());
        actor.incrementState();
        assertEquals(0, actor.getCurrentState());
    }

    /**
     * X starts at 1000 - 64 - 1 = 935 and moves 8 past the right limit of 936, so it stops at 936
     * and turns; y goes from 1 to -3, stops at 0 and turns down; the next move gives 936 - 8 =
     * 928.
     */
    @Test
    public void diagonalBoxBouncesOffEdges() {
        ActorDefinition actor = actor(ActorType.DIAGONAL_BOX);
        actor.mX = SCREEN.width() - SIZE - 1;
        actor.mY = 1;
        actor.mVelocityX = 8;
        actor.mVelocityY = -4;
        actor.move(SCREEN);
        assertEquals(SCREEN.width() - SIZE, actor.mX, 0);
        assertTrue(actor.mVelocityX < 0);
        assertEquals(0, actor.mY, 0);
        assertTrue(actor.mVelocityY > 0);
        actor.move(SCREEN);
        assertEquals(SCREEN.width() - SIZE - 8, actor.mX, 0);
    }

    /**
     * With one frame per move, frames go 1, 2, 3; the animation ends on frame 3, FRAMES - 1, and
     * the next move wraps to 0.
     */
    @Test
    public void framesWrapAndTheLastOneEndsTheAnimation() {
        ActorDefinition actor = actor(ActorType.DIAGONAL_BOX);
        actor.mVelocityFrame = 1;
        actor.resetFrame();
        for (int i = 1; i < FRAMES; i++) {
            assertFalse(actor.isEndOfAnimation());
            actor.move(SCREEN);
            assertEquals(i, actor.getCurrentFrame());
        }
        assertTrue(actor.isEndOfAnimation());
        actor.move(SCREEN);
        assertEquals(0, actor.getCurrentFrame());
    }

    /**
     * Placing the actor turns an upward speed into a falling one; moving past the bottom from y
     * 999 puts it at -64, one height above the top.
     */
    @Test
    public void diagonalFallFallsAndWrapsToTheTop() {
        ActorDefinition actor = actor(ActorType.DIAGONAL_FALL);
        actor.mVelocityY = -2;
        actor.randomizeLocation(SCREEN.width(), SCREEN.height());
        assertTrue(actor.mVelocityY > 0);
        actor.mY = SCREEN.height() - 1;
        actor.move(SCREEN);
        assertEquals(-SIZE, actor.mY, 0);
    }

    /**
     * After 3000 random steps each speed is still between 1 and 2 in size, whatever its sign.
     */
    @Test
    public void randomWalkKeepsEachSpeedBetweenOneAndTwo() {
        ActorDefinition actor = actor(ActorType.RANDOM_WALK_BOX);
        actor.mX = 500;
        actor.mY = 500;
        for (int i = 0; i < 3000; i++) {
            actor.move(SCREEN);
        }
        assertTrue(Math.abs(actor.mVelocityX) >= 1 && Math.abs(actor.mVelocityX) <= 2);
        assertTrue(Math.abs(actor.mVelocityY) >= 1 && Math.abs(actor.mVelocityY) <= 2);
    }

    /**
     * Starting past the right edge, it re-enters at -128 when moving right or at 1064 when moving
     * left; both use SIZE, not the 150 render width, and y stays 300.
     */
    @Test
    public void crawlerKeepsItsRowAndReentersFromASide() {
        ActorDefinition actor = actor(ActorType.CRAWLING_LEFTRIGHT);
        actor.mRenderWidth = 150; // drawn larger than the sheet's frame, as on a phone
        actor.mX = SCREEN.width() + 200;
        actor.mY = 300;
        actor.mVelocityX = 24;
        actor.move(SCREEN);
        if (actor.mVelocityX > 0) {
            assertEquals(-2 * SIZE, actor.mX, 0);
        } else {
            assertEquals(SCREEN.width() + SIZE, actor.mX, 0);
        }
        actor.mY = 300;
        actor.move(SCREEN);
        assertEquals(300, actor.mY, 0);
    }

    /**
     * With one frame per move the first seven moves leave x where it is; the eighth puts x on
     * screen and resets mRandomCondition to 0.
     */
    @Test
    public void stillJumpsAfterEightFrames() {
        ActorDefinition actor = actor(ActorType.STILL);
        actor.mVelocityFrame = 1;
        actor.mX = -1000;
        for (int i = 0; i < 7; i++) {
            actor.move(SCREEN);
        }
        assertEquals(-1000, actor.mX, 0);
        actor.move(SCREEN);
        assertTrue(actor.mX >= 0);
        assertEquals(0, actor.mRandomCondition);
    }
}
