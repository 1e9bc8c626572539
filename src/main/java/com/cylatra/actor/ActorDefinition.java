/*
 * Base sprite actor that moves inside bounds, bounces off the edges and animates through a sprite
 * sheet. In the sheet, columns are frames and rows are states. Each instance gets a random
 * velocity, a random frame-timing offset, a random scale and a cycling instance id, which serves
 * as its fallback state. Callers size and place it with setLocation or render, advance it with
 * move, and draw it with render. The render size is recomputed only when the scaled width changes.
 */
package com.cylatra.actor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.cylatra.application.LoaderImage;
import com.cylatra.util.Util;

public abstract class ActorDefinition {

    // <editor-fold desc="Members">
    protected float mX;
    protected float mY;
    protected float mVelocityX = 8;
    protected float mVelocityY = 4;
    protected int mCurrentFrame;
    protected int mCurrentVelocityFrame;
    protected float mVelocityFrame;
    protected int mRandomCondition = 0;
    protected int mRenderWidth = 0;
    protected int mRenderHeight = 0;
    protected ActorDimensions mDimensions;
    private int mCurrentState;
    private int mInstanceId;
    /**
     * A shared counter that hands out instance ids and wraps to 0 at the state count, so ids cycle
     * 0, 1, 2, 0 when there are 3 states.
     */
    private static int sInstances;
    private float mScaleFactor = 0;

    // screen
    protected DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
    protected int mWidthPixels = metrics.widthPixels;
    protected int mHeightPixels = metrics.heightPixels;
    // </editor-fold>

    // <editor-fold desc="Constructors">
    public ActorDefinition(ActorDimensions dimensions) {
        mDimensions = dimensions;
        setupVelocity();
        mCurrentVelocityFrame = Util.getIntRandom(mDimensions.frames);
        // The velocity is set up first so that the frame delay scales with it. For example, an
        // mVelocityX of 10 gives 32 / 10 = 3.2, so the frame advances every 4 ticks, and a faster
        // actor animates faster.
        mVelocityFrame = getSpeed() / mVelocityX;
        // The wrap is only checked against this instance's state count, so actors with different
        // dimensions share one counter.
        mInstanceId = sInstances++;
        if (sInstances == mDimensions.states) {
            sInstances = 0;
        }
        // random scale between 0.75 and 1.24
        mScaleFactor = (Util.getIntRandom(50) + 75) / (float) 100;
    }
    // </editor-fold>

    // <editor-fold desc="Business Logic">

    protected void setupVelocity() {
        // The horizontal speed shifts by a tenth of getIntRandom(40), and the vertical speed by a
        // tenth of getIntRandom(20), each one up or down with equal chance.
        float f = Util.getIntRandom(40) / (float) 10;
        if (Util.getIntRandom(2) == 0) {
            mVelocityX += f;
        } else {
            mVelocityX -= f;
        }
        f = Util.getIntRandom(20) / (float) 10;
        if (Util.getIntRandom(2) == 0) {
            mVelocityY += f;
        } else {
            mVelocityY -= f;
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setCurrentState(int currentState) {
        // Out-of-range values, including the -1 used for the multi entry, are replaced by this
        // instance's id, brought into 0..states-1 first.
        if (currentState < 0 || currentState >= mDimensions.states) {
            if (mInstanceId < 0) {
                mInstanceId = 0;
            } else if (mInstanceId >= mDimensions.states) {
                mInstanceId = mInstanceId % mDimensions.states;
            }
            currentState = mInstanceId;
        }
        mCurrentState = currentState;
    }

    public int getCurrentFrame() {
        return mCurrentFrame;
    }

    public void resetFrame() {
        mCurrentFrame = 0;
    }

    protected int getSpeed() {
        return 32;
    }

    public void randomizeLocation(int width, int height) {
        // The position is chosen so that a whole unscaled sprite cell fits, and each velocity sign
        // is then flipped at random.
        mX = Util.getIntRandom(width - mDimensions.width);
        mY = Util.getIntRandom(height - mDimensions.height);
        mVelocityX = Util.getIntRandom(2) == 1 ? mVelocityX : -mVelocityX;
        mVelocityY = Util.getIntRandom(2) == 1 ? mVelocityY : -mVelocityY;
    }

    public void setLocation(int x, int y, int renderWidth) {
        int renderHeight;
        // The height keeps the cell's aspect ratio before scaling. For example, a 100x50 cell,
        // renderWidth 200 and scale 0.8 give a height of 100 and a render size of 160x80.
        if ((int) (renderWidth * mScaleFactor) != mRenderWidth) {

            renderHeight = renderWidth * mDimensions.height / mDimensions.width;

            mRenderWidth = (int) (renderWidth * mScaleFactor);
            mRenderHeight = (int) (renderHeight * mScaleFactor);
        }
        // The given point becomes the sprite's centre, so (500,300) with 160x80 places the
        // top-left corner at (420,260).
        mX = x - mRenderWidth / 2;
        mY = y - mRenderHeight / 2;
    }

    public Rect getBounds() {
        return new Rect((int) mX, (int) mY, (int) mX + mRenderWidth, (int) mY + mRenderHeight);
    }

    public void incrementState() {
        mCurrentState++;
        if (mCurrentState >= mDimensions.states) {
            mCurrentState = 0;
        }
    }

    public void move(Rect bounds) {
        moveX(bounds);
        moveY(bounds);
        moveFrame();
    }

    protected void moveX(Rect bounds) {
        mX += mVelocityX;
        if (mX + mRenderWidth >= bounds.width()) {
            // Besides clamping, the velocity sign is forced away from the edge that was hit, so an
            // actor already moving inward never flips back.
            mVelocityX = mVelocityX < 0 ? mVelocityX : -mVelocityX;
            mX = bounds.width() - mRenderWidth;
        }
        if (mX <= 0) {
            mVelocityX = mVelocityX > 0 ? mVelocityX : -mVelocityX;
            mX = 0;
        }
    }

    protected void moveY(Rect bounds) {
        mY += mVelocityY;
        if (mY + mRenderHeight >= bounds.height()) {
            mVelocityY = mVelocityY < 0 ? mVelocityY : -mVelocityY;
            mY = bounds.height() - mRenderHeight;
        }
        if (mY <= 0) {
            mVelocityY = mVelocityY > 0 ? mVelocityY : -mVelocityY;
            mY = 0;
        }
    }

    protected void moveFrame() {
        mCurrentVelocityFrame++;
        // The counter starts at a random value, which staggers actors so they do not change frames
        // in step.
        if (mCurrentVelocityFrame >= mVelocityFrame) {
            mCurrentFrame++;
            if (mCurrentFrame >= mDimensions.frames) {
                mCurrentFrame = 0;
            }
            mCurrentVelocityFrame = 0;
        }
    }

    public boolean isEndOfAnimation() {
        // This is true for exactly one frame per loop, the last column.
        return mCurrentFrame == mDimensions.frames - 1;
    }

    public void render(Canvas canvas, int renderWidth) {
        int renderHeight;
        if ((int) (renderWidth * mScaleFactor) != mRenderWidth) {

            renderHeight = renderWidth * mDimensions.height / mDimensions.width;

            mRenderWidth = (int) (renderWidth * mScaleFactor);
            mRenderHeight = (int) (renderHeight * mScaleFactor);
        }

        // The source rectangle cuts the current frame column and state row from the sheet. A sheet
        // facing the other way is used when mVelocityX is not positive.
        canvas.drawBitmap(
                getActor(mVelocityX),
                new Rect(mCurrentFrame * mDimensions.width,
                        mCurrentState * mDimensions.height,
                        (mCurrentFrame + 1) * mDimensions.width,
                        (mCurrentState + 1) * mDimensions.height),
                new RectF(mX, mY, mX + mRenderWidth, mY + mRenderHeight), new Paint());
    }

    private Bitmap getActor(float velocityX) {
        return velocityX > 0 ? LoaderImage.getBitmapActor() : LoaderImage.getBitmapActorReverse();
    }

    public Bitmap getBitmapState() {
        // The preview is always taken from the forward sheet's first column in the current state's
        // row.
        return Bitmap.createBitmap(LoaderImage.getBitmapActor(), 0, mCurrentState * mDimensions.height,
                mDimensions.width, mDimensions.height);
    }

    // </editor-fold>

    // <editor-fold desc="Classes">
    public static class ActorDimensions {
        public int width;
        public int height;
        public int frames;
        public int states;

        public ActorDimensions(int width, int height, int frames, int states) {
            this.width = width;
            this.height = height;
            this.frames = frames;
            this.states = states;
        }
    }
    // </editor-fold>
}
