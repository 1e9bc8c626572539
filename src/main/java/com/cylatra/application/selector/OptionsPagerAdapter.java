/*
 * Pager adapter that builds one page per entry of R.array.options, choosing the page by where each
 * option string sits in that array. The actor and background pages hold RecyclerViews whose
 * adapters are registered from outside; registration and page creation can happen in either order,
 * because each side attaches the stored adapter to whatever RecyclerView exists. The remaining
 * pages hold a native ad container, a list of more apps that opens a store search, and a five-star
 * rating stored in shared preferences.
 */
package com.cylatra.application.selector;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylatra.application.Util;
import com.cylatra.application.selector.more.MoreAdapter;
import com.cylatra.template.R;

import java.util.Arrays;
import java.util.List;

public class OptionsPagerAdapter extends PagerAdapter {

  private Context mContext;

  /**
   * Latest RecyclerViews built for the actor and background pages; null until those pages are
   * instantiated.
   */
  private RecyclerView mRecyclerActors;
  private RecyclerView mRecyclerBackgrounds;
  /**
   * Adapters supplied through the register methods; null until registered, in which case the built
   * lists stay empty.
   */
  private RecyclerView.Adapter mRecyclerAdapterActors;
  private RecyclerView.Adapter mRecyclerAdapterBackgrounds;

  public OptionsPagerAdapter(Context context) {
    mContext = context;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    ViewGroup layout = updateAndGetLayout(container, position);

    // An option string with no matching builder yields null, which is returned without being added
    // to the container.
    if (layout != null) {
      container.addView(layout);
    }

    return layout;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // The title is the position itself, e.g. "2" for the third page.
    return "" + position;
  }

  @Override
  public int getCount() {
    // Resources are read on every call, so the page count always matches the current options
    // array.
    return mContext.getResources().getStringArray(R.array.options).length;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  /**
   * Each option string's index in R.array.options decides its page: if option_background is the
   * first array entry, position 0 builds the background layout. Positions whose option matches
   * none of the five strings give null.
   */
  private ViewGroup updateAndGetLayout(ViewGroup container, int position) {
    LayoutInflater inflater = LayoutInflater.from(mContext);
    List<String> options =
        Arrays.asList(mContext.getResources().getStringArray(R.array.options));
    return (position == options.indexOf(mContext.getResources().getString(R.string.option_actor)))
        ? createLayout1OptionsActor(container, inflater) : (position == options.indexOf(
        mContext.getResources().getString(R.string.option_background))) ?
        createLayout2OptionsBackground(container, inflater) : (position
        == options.indexOf(mContext.getResources().getString(R.string.option_native_ad))) ?
        createLayout3Ad(container, inflater) : (position == options.indexOf(
        mContext.getResources().getString(R.string.option_more))) ? createLayout4More(container,
        inflater)
        : (position
            == options.indexOf(
            mContext.getResources().getString(R.string.option_rate))) ? createLayout5Rate(container,
            inflater) : null;
  }

  private ViewGroup createLayout1OptionsActor(ViewGroup container, LayoutInflater inflater) {
    ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.option_card_layout, container, false);
    mRecyclerActors = (RecyclerView) layout.findViewById(R.id.recylcer_option);

    // The adapter is attached here only if it was registered before this page was built; otherwise
    // registerActorAdapter attaches it later.
    if (mRecyclerAdapterActors != null) {
      mRecyclerActors.setAdapter(mRecyclerAdapterActors);
      mRecyclerActors.getAdapter().notifyDataSetChanged();
    }

    mRecyclerActors.setHasFixedSize(true);
    mRecyclerActors.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

    TextView tvOptionOne = (TextView) layout.findViewById(R.id.text_option);
    tvOptionOne.setText(mContext.getResources().getString(R.string.step1));
    tvOptionOne.setTypeface(Util.getAppTypeface(mContext));
    return layout;
  }

  private ViewGroup createLayout2OptionsBackground(ViewGroup container, LayoutInflater inflater) {
    ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.option_card_layout, container, false);
    mRecyclerBackgrounds = (RecyclerView) layout.findViewById(R.id.recylcer_option);

    if (mRecyclerAdapterBackgrounds != null) {
      mRecyclerBackgrounds.setAdapter(mRecyclerAdapterBackgrounds);
      mRecyclerBackgrounds.getAdapter().notifyDataSetChanged();
    }

    mRecyclerBackgrounds.setHasFixedSize(true);
    mRecyclerBackgrounds.setLayoutManager(
        new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

    TextView tvOptionTwo = (TextView) layout.findViewById(R.id.text_option);
    tvOptionTwo.setText(mContext.getResources().getString(R.string.step2));
    tvOptionTwo.setTypeface(Util.getAppTypeface(mContext));
    return layout;
  }

  /**
   * Only inflates the container; filling it with an ad is left to code outside this adapter.
   */
  private ViewGroup createLayout3Ad(ViewGroup container, LayoutInflater inflater) {
    return (ViewGroup) inflater.inflate(R.layout.option_native_layout, container, false);
  }

  private ViewGroup createLayout4More(ViewGroup container, LayoutInflater inflater) {
    ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.option_more_layout, container, false);

    TextView tvOptionThree = (TextView) layout.findViewById(R.id.text_option);
    tvOptionThree.setTypeface(Util.getAppTypeface(mContext));

    // Tapping anywhere on the card opens a store search; FLAG_ACTIVITY_NEW_TASK is required
    // because mContext need not be an Activity.
    layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse("market://search?q=pub:Example Publisher"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
      }
    });

    RecyclerView recycler = (RecyclerView) layout.findViewById(R.id.recycler_more);
    recycler.setHasFixedSize(true);
    recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    recycler.setAdapter(new MoreAdapter(mContext));
    return layout;
  }

  private ViewGroup createLayout5Rate(ViewGroup container, LayoutInflater inflater) {
    ViewGroup layout =
        (ViewGroup) inflater.inflate(R.layout.option_rate_layout, container, false);

    TextView tvOptionFour = (TextView) layout.findViewById(R.id.text_option);
    tvOptionFour.setTypeface(Util.getAppTypeface(mContext));

    final ImageView[] stars = {
        (ImageView) layout.findViewById(R.id.star1), (ImageView) layout.findViewById(R.id.star2),
        (ImageView) layout.findViewById(R.id.star3), (ImageView) layout.findViewById(R.id.star4),
        (ImageView) layout.findViewById(R.id.star5)
    };

    // The stored rating is the number of lit stars, 0 when the user has never rated; this class
    // only writes values from 1 to 5.
    int rated = mContext.getSharedPreferences("rate", Context.MODE_PRIVATE).getInt("key_rate", 0);

    for (int i = 0; i < rated; i++) {
      stars[i].setImageResource(R.drawable.ic_star_on);
    }

    for (int i = rated; i < stars.length; i++) {
      stars[i].setImageResource(R.drawable.ic_star_off);
    }

    for (int i = 0; i < stars.length; i++) {
      final int pos = i;

      stars[i].setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Stores pos + 1, so tapping the third star (pos 2) saves 3, lights stars 0 to 2 and
          // dims 3 and 4.
          mContext.getSharedPreferences("rate", Context.MODE_PRIVATE)
              .edit()
              .putInt("key_rate", pos + 1)
              .apply();

          for (int i = 0; i < (pos + 1); i++) {
            stars[i].setImageResource(R.drawable.ic_star_on);
          }

          for (int i = (pos + 1); i < stars.length; i++) {
            stars[i].setImageResource(R.drawable.ic_star_off);
          }

          // Ratings of four or five stars (pos 3 or 4) also open this app's store page; lower
          // ratings are only saved.
          if (pos >= 3) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + mContext.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
          }
        }
      });
    }

    return layout;
  }

  /**
   * Both update methods are no-ops until the page exists and has an adapter, so callers may invoke
   * them at any time.
   */
  public void updateActors() {
    if (mRecyclerActors != null && mRecyclerActors.getAdapter() != null) {
      mRecyclerActors.getAdapter().notifyDataSetChanged();
    }
  }

  public void updateBackgrounds() {
    if (mRecyclerBackgrounds != null && mRecyclerBackgrounds.getAdapter() != null) {
      mRecyclerBackgrounds.getAdapter().notifyDataSetChanged();
    }
  }

  /**
   * If the actor page already exists, the new adapter is attached immediately; otherwise it is
   * kept for createLayout1OptionsActor.
   */
  public void registerActorAdapter(RecyclerView.Adapter actorsAdapter) {
    mRecyclerAdapterActors = actorsAdapter;

    if (mRecyclerActors != null) {
      mRecyclerActors.setAdapter(mRecyclerAdapterActors);
      mRecyclerActors.getAdapter().notifyDataSetChanged();
    }
  }

  public void registerBackgroundAdapter(RecyclerView.Adapter backgroundsAdapter) {
    mRecyclerAdapterBackgrounds = backgroundsAdapter;

    if (mRecyclerBackgrounds != null) {
      mRecyclerBackgrounds.setAdapter(mRecyclerAdapterBackgrounds);
      mRecyclerBackgrounds.getAdapter().notifyDataSetChanged();
    }
  }
}
