/*
 * Shows one round indicator per page of the pager, numbered from 1, and scrolls the pager to a
 * page when its indicator is tapped. Each bind reads the pager's current item, so the current
 * page's look changes only when items are bound again. The current item has a large hint image and
 * a small number in front of it, and every other item has the opposite. The position given by the
 * integer resource native_postion shows "AD" with its own backgrounds and colours. Positions
 * matched to entries of the options string array also get an icon in the hint image.
 */
package com.cylatra.application.selector.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylatra.application.Util;
import com.cylatra.application.selector.WrapContentHeightViewPager;
import com.cylatra.template.R;

import java.util.Arrays;
import java.util.List;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorHolder> {

    private Context mContext;
    private WrapContentHeightViewPager mPager;
    private Bitmap mBitmapBackground, mBitmapActor;

    /**
     * Either bitmap may be null. The actor bitmap is drawn in the hint image of the actor option's
     * item only when it is non-null.
     */
    public IndicatorAdapter(Context context, WrapContentHeightViewPager pager, Bitmap bitmapActor, Bitmap bitmapBackground) {
        mContext = context;
        mPager = pager;
        mBitmapActor = bitmapActor;
        mBitmapBackground = bitmapBackground;
    }

    @Override
    public IndicatorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_indicator, parent, false);
        return new IndicatorHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final IndicatorHolder holder, int position) {
        // Positions are zero-based, so position 0 shows "1".
        holder.text.setText("" + (position + 1));
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the holder's adapter position when it is clicked, not the
                // bound position. Indicator index maps one to one onto a pager page, with a smooth
                // scroll.
                mPager.setCurrentItem(holder.getAdapterPosition(), true);
            }
        });

        final int NATIVE_POSITION = mContext.getResources().getInteger(R.integer.native_postion);
        // The ad slot replaces the number text set above with "AD".
        if (position == NATIVE_POSITION) {
            holder.text.setText("AD");
            holder.text.setTextSize(15);
            holder.text.setAllCaps(true);
            holder.text.setTypeface(null, Typeface.BOLD);
        } else
            holder.text.setTypeface(Util.getAppTypeface(mContext));

        // Whether an item is selected is decided against the pager's current item at bind time.
        if (position == mPager.getCurrentItem()) {
            if (position != NATIVE_POSITION) { // normal
                holder.text.setBackgroundResource(R.drawable.indicator_background_selected);
                holder.imageHint.setBackgroundResource(R.drawable.indicator_background_selected);
            } else { // special
                holder.text.setBackgroundResource(R.drawable.indicator_background_special_selected);
                holder.imageHint.setBackgroundResource(R.drawable.indicator_background_special_selected);
            }

            // Selected items use the primary colour for text, whether or not they are the ad slot.
            holder.text.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            updateSelectedHolder(holder);
        } else {
            if (position != NATIVE_POSITION) { // normal
                holder.text.setBackgroundResource(R.drawable.indicator_background);
                holder.imageHint.setBackgroundResource(R.drawable.indicator_background);
                holder.text.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            } else { // special
                holder.text.setBackgroundResource(R.drawable.indicator_background_special);
                holder.imageHint.setBackgroundResource(R.drawable.indicator_background_special);
                holder.text.setTextColor(mContext.getResources().getColor(R.color.button_ad_normal));
            }

            // Unselected items swap the sizes back, so a holder recycled from the selected item
            // loses its enlarged hint.
            updateNormalHolder(holder);
        }

        // indexOf returns -1 for a string that is not in the array, and -1 never equals a
        // position, so that branch is skipped.
        List<String> options = Arrays.asList(mContext.getResources().getStringArray(R.array.options));

        // If the actor bitmap is null, the hint image is left unchanged.
        if (position == options.indexOf(mContext.getResources().getString(R.string.option_actor))) {
            if (mBitmapActor != null) {
                holder.imageHint.setImageBitmap(mBitmapActor);
            }
        } else if (position == options.indexOf(mContext.getResources().getString(R.string.option_background))) {
            // Only the background and more icons have selected variants. The ad and rate icons
            // look the same in both states.
            if (position == mPager.getCurrentItem())
                holder.imageHint.setImageResource(R.drawable.ic_background_selcted);
            else
                holder.imageHint.setImageResource(R.drawable.ic_background);
        } else if (position == options.indexOf(mContext.getResources().getString(R.string.option_native_ad))) {
            holder.imageHint.setImageResource(R.drawable.ic_ads);
        } else if (position == options.indexOf(mContext.getResources().getString(R.string.option_more))) {
            if (position == mPager.getCurrentItem())
                holder.imageHint.setImageResource(R.drawable.ic_more_selected);
            else
                holder.imageHint.setImageResource(R.drawable.ic_more);
        } else if (position == options.indexOf(mContext.getResources().getString(R.string.option_rate))) {
            holder.imageHint.setImageResource(R.drawable.ic_star_on);
        }
    }

    /**
     * Unselected layout: the hint image is at indicator_hint size and is brought in front of the
     * text, which is at indicator_normal size.
     */
    private void updateNormalHolder(IndicatorHolder holder) {
        ImageView ivHint = holder.imageHint;
        ViewGroup.LayoutParams params = ivHint.getLayoutParams();
        params.width = (int) ivHint.getContext().getResources().getDimension(R.dimen.indicator_hint);
        params.height = (int) ivHint.getContext().getResources().getDimension(R.dimen.indicator_hint);
        ivHint.bringToFront();

        TextView indicatorText = holder.text;
        params = indicatorText.getLayoutParams();
        params.width = (int) indicatorText.getContext().getResources().getDimension(R.dimen.indicator_normal);
        params.height = (int) indicatorText.getContext().getResources().getDimension(R.dimen.indicator_normal);

        // getDimension returns pixels, so the size is set in pixels.
        indicatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, indicatorText.getContext().getResources().getDimension(R.dimen.indicator_text_normal));
        // The LayoutParams objects are changed in place, which does not trigger a layout pass, so
        // both views request one.
        ivHint.requestLayout();
        indicatorText.requestLayout();
    }

    /**
     * Selected layout mirrors updateNormalHolder. The hint image grows to indicator_normal, and
     * the text shrinks to indicator_hint and sits in front.
     */
    private void updateSelectedHolder(IndicatorHolder holder) {
        ImageView ivHint = holder.imageHint;
        ViewGroup.LayoutParams params = ivHint.getLayoutParams();
        params.width = (int) ivHint.getContext().getResources().getDimension(R.dimen.indicator_normal);
        params.height = (int) ivHint.getContext().getResources().getDimension(R.dimen.indicator_normal);

        TextView indicatorText = holder.text;
        params = indicatorText.getLayoutParams();
        params.width = (int) indicatorText.getContext().getResources().getDimension(R.dimen.indicator_hint);
        params.height = (int) indicatorText.getContext().getResources().getDimension(R.dimen.indicator_hint);

        indicatorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, indicatorText.getContext().getResources().getDimension(R.dimen.indicator_text_hint));
        indicatorText.bringToFront();
        ivHint.requestLayout();
        indicatorText.requestLayout();
    }

    @Override
    public int getItemCount() {
        // The count follows the pager's own adapter, so the pager must already have an adapter
        // when this list is laid out.
        return mPager.getAdapter().getCount();
    }
}
