/*
 * Base settings activity that builds the screen in a fixed order: layout, toolbar, buttons, pager,
 * then registerListeners. Subclasses can therefore attach listeners to views and adapters that
 * already exist. Subclasses supply the actor and background adapters, the hint bitmaps, the apply
 * action and the randomize logic. The pager holds the option pages, and a horizontal indicator
 * list shows them and refreshes on every page change. Selecting a configured page starts ad
 * mediation.
 */
package com.cylatra.application;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cylatra.application.ads.AdActivity;
import com.cylatra.application.selector.OptionsPagerAdapter;
import com.cylatra.application.selector.WrapContentHeightViewPager;
import com.cylatra.application.selector.indicator.IndicatorAdapter;
import com.cylatra.template.R;

public abstract class SettingsActivityTemplate extends AdActivity {

    // activity views
    protected Button mButtonApply;
    private Button mButtonRandom;
    private WrapContentHeightViewPager mPager;
    /**
     * Protected and assigned in initPager, so subclasses can reach the pager adapter after
     * onCreate.
     */
    protected OptionsPagerAdapter mPagerAdapter;

    public abstract RecyclerView.Adapter getActorsAdapter();
    public abstract RecyclerView.Adapter getBackgroundsAdapter();
    public abstract Bitmap getActorHint();
    public abstract Bitmap getBackgroundHint();
    protected abstract void onApplyClickListener();
    public abstract void registerListeners();
    public abstract void randomize();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // This order matters. initPager calls the abstract adapter and hint getters, so subclasses
        // must be able to build them during onCreate, and registerListeners runs last, after every
        // view exists.
        initToolbar();

        initButtons();

        initPager();

        registerListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // An empty title hides the default action-bar text so that only the custom title view
        // shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // create custom font app title and put it into the toolbar
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getAppTitle());
        tvTitle.setTypeface(Util.getAppTypeface(getApplicationContext()));
    }

    protected void initButtons() {
        mButtonApply = (Button) findViewById(R.id.button_apply);
        mButtonRandom = (Button) findViewById(R.id.button_random);

        mButtonApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onApplyClickListener();
            }
        });

        mButtonRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                randomize();
                // The interstitial is requested after the selection has been randomized.
                showRandomInterstitial();
            }
        });

        mButtonApply.setTypeface(Util.getAppTypeface(getApplicationContext()));
        mButtonRandom.setTypeface(Util.getAppTypeface(getApplicationContext()));
    }

    protected String getAppTitle() {
        return getResources().getString(R.string.app_title);
    }

    private void initPager() {
        mPager = (WrapContentHeightViewPager)findViewById(R.id.view_pager);
        // The offscreen limit is the number of option entries, so every page stays alive and keeps
        // its state when swiped away.
        mPager.setOffscreenPageLimit(getResources().getStringArray(R.array.options).length);
        mPagerAdapter = new OptionsPagerAdapter(getApplicationContext());
        mPager.setAdapter(mPagerAdapter);

        // Adapters are registered only after the pager has its adapter, so the option pages can
        // pick them up.
        mPagerAdapter.registerActorAdapter(getActorsAdapter());

        mPagerAdapter.registerBackgroundAdapter(getBackgroundsAdapter());

        final RecyclerView indicator = (RecyclerView) findViewById(R.id.recycler_indicator);
        indicator.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        indicator.setLayoutManager(linearLayoutManager);
        // The indicator gets the pager and both hint bitmaps, so it can draw one entry per page
        // and follow the current position.
        indicator.setAdapter(new IndicatorAdapter(getApplicationContext(), mPager, getActorHint(), getBackgroundHint()));

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages vary in height, so the wrap-content pager is re-measured for the newly
                // selected page.
                mPager.reMeasureCurrentPage(position);
                indicator.getAdapter().notifyDataSetChanged();
                // Compares against a position stored in an integer resource.
                if (position == getResources().getInteger(R.integer.native_postion)) {
                    startMediation();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
