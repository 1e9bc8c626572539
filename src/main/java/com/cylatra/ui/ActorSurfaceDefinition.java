/*
 * Base SurfaceView that draws a background and a set of actors at about 30 frames per second. A
 * runnable posted to a Handler renders one frame, then moves each actor within the surface bounds,
 * and reposts itself while the surface is visible. surfaceCreated starts the loop, surfaceChanged
 * rebuilds the actors and rescales the background to the new size, and surfaceDestroyed stops the
 * loop. A touch-down on an actor advances that actor's state. Preference changes swap the
 * background or set every actor's state. Subclasses supply actors through getNewActor.
 */
package com.cylatra.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnTouchListener;

import com.cylatra.actor.ActorDefinition;
import com.cylatra.application.LoaderImage;
import com.cylatra.application.TornadoSharedPreferences;
import com.cylatra.mechanic.R;
import com.cylatra.util.Util;

import java.util.ArrayList;
import java.util.List;

public abstract class ActorSurfaceDefinition extends SurfaceView
        implements SurfaceHolder.Callback, OnTouchListener {

    public static final int FPS = 30;
    /**
     * Integer division gives 33 ms, so frames come slightly faster than FPS, about 30.3 per
     * second.
     */
    public static final int MS_BETWEEN_FRAMES = 1000 / FPS;

    protected SurfaceHolder mHolder;
    protected int mHeight, mWidth;
    private Runnable mDrawRunner;
    private boolean mIsVisible;
    private Handler mHandler;
    private OnSharedPreferenceChangeListener mPrefsListener;
    protected Bitmap mBackground;
    private String mBackgroundType;

    protected List<ActorDefinition> mActors;


    public ActorSurfaceDefinition(Context context) {
        super(context);
        init();
    }

    public ActorSurfaceDefinition(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ActorSurfaceDefinition(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ActorSurfaceDefinition(Context context, AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    /**
     * Every constructor calls this, so the handler, the loop and the listeners exist however the
     * view is built.
     */
    protected void init() {
        mHandler = new Handler();
        mDrawRunner = new Runnable() {
            @Override
            public void run() {
                // Any pending copy is removed first, so at most one frame stays queued even if the
                // loop was started twice.
                mHandler.removeCallbacks(mDrawRunner);

                if (mIsVisible) {
                    // The next frame is queued before drawing, and only while visible. After
                    // surfaceDestroyed clears the flag, the chain ends with the current frame.
                    mHandler.postDelayed(mDrawRunner, MS_BETWEEN_FRAMES);
                }

                ActorSurfaceDefinition.this.runAnimation();
            }
        };

        mIsVisible = true;

        mHolder = getHolder();
        mHolder.addCallback(this);
        this.setOnTouchListener(this);

        mPrefsListener = new OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                switch (key) {
                    case TornadoSharedPreferences.BACKGROUND_STATE:
                        setBackgroundType(TornadoSharedPreferences.getBackgroundState());
                        break;
                    case TornadoSharedPreferences.ACTOR_STATE:
                        setActorsState(TornadoSharedPreferences.getActorState());
                        break;
                }
            }
        };

        // The listener is also kept in a field because SharedPreferences does not hold a strong
        // reference to registered listeners.
        TornadoSharedPreferences.getPrefs().registerOnSharedPreferenceChangeListener(mPrefsListener);
    }

    protected void runAnimation( ) {
        // Render comes before move, so each frame shows the positions from the previous step.
        render();

        if (mActors != null) {
            for (ActorDefinition actor : mActors) {
                actor.move(new Rect(0, 0, mWidth, mHeight));
            }
        }
    }

    public void registerHolder(SurfaceHolder holder) {
        mHolder = holder;
    }

    public void setBackgroundType(String backgroundType) {
        mBackgroundType = backgroundType;
        // Before surfaceChanged, mWidth and mHeight are still 0 when the background is scaled
        // here.
        mBackground = Util.scaleCenterCrop(
                LoaderImage.getBitmapBackground(mBackgroundType),
                mWidth,
                mHeight);
    }

    @Override public void surfaceCreated(SurfaceHolder holder) {
        mIsVisible = true;

        mHandler.post(mDrawRunner);
    }

    @Override public void surfaceChanged(SurfaceHolder holder, int format,
                                         int width, int height) {
        // Actors are recreated on every size change at random spots inside the new size, so
        // earlier positions and states are lost.
        mActors = new ArrayList<>(getNumberOfActors());
        for (int i = 0; i < getNumberOfActors(); i++) {
            ActorDefinition actor = getNewActor();
            actor.randomizeLocation(width, height);
            mActors.add(actor);
        }
        // The size is stored after the actors are created, because they take width and height
        // directly from the callback arguments.
        mWidth = width;
        mHeight = height;
        mBackground = Util.scaleCenterCrop(
                LoaderImage.getBitmapBackground(mBackgroundType),
                mWidth,
                mHeight);
    }

    public int getNumberOfActors() {
        return getContext().getResources().getInteger(R.integer.number_of_actors);
    }

    public int getActorRenderScale() {
        // Actors are drawn at min(width, height) divided by this value. For example, a 1080x1920
        // surface gives 216 px.
        return 5;
    }

    @Override public void surfaceDestroyed(SurfaceHolder holder) {
        mIsVisible = false;

        mHandler.removeCallbacks(mDrawRunner);
    }

    private void render() {
        Canvas canvas = null;

        try {
            canvas = mHolder.lockCanvas();

            if (canvas != null) {
                // Clearing to transparent first keeps the previous frame from showing through when
                // there is no background.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (mBackground != null)
                    canvas.drawBitmap(mBackground, 0, 0, null);

                for (ActorDefinition actor : mActors) {
                    actor.render(canvas, Math.min(mWidth, mHeight)/getActorRenderScale());
                }
            }
        } finally {
            if (canvas != null) {
                // The canvas is unlocked and posted in finally, so it is released even if drawing
                // throws.
                mHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return touch(event.getX(), event.getY());
        }

        // Only touch-down is handled. Returning false on a miss means the rest of that gesture is
        // not delivered to this listener.
        return false;
    }

    public boolean touch(float x, float y) {
        boolean handled = false;

        // Actors are checked in list order and the loop stops at the first hit, so only one actor
        // changes when actors overlap.
        for (ActorDefinition actor : mActors) {
            if (actor.getBounds().contains((int) x, (int) y)) {
                actor.incrementState();

                handled = true;
                break;
            }
        }

        return handled;
    }

    public void setActorsState(int state) {
        // State changes that arrive before surfaceChanged creates the actors are dropped.
        if (mActors != null) {
            for (ActorDefinition actor : mActors) {
                actor.setCurrentState(state);
            }
        }
    }

    /**
     * Called once per actor on every surfaceChanged, and must return a new instance each time.
     */
    public abstract ActorDefinition getNewActor();
}
