/*
 * Holds the number text and hint image of one indicator item, found once in the inflated layout so
 * each bind skips the view lookup.
 */
package com.cylatra.application.selector.indicator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylatra.template.R;

public class IndicatorHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public ImageView imageHint;

    public IndicatorHolder(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text);
        imageHint = (ImageView) itemView.findViewById(R.id.image_hint);
    }
}
