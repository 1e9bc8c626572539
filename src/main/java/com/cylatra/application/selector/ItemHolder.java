/*
 * Holds one selector item's image view, looked up once when the holder is built so binding needs
 * no further search.
 */
package com.cylatra.application.selector;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.cylatra.template.R;

public class ItemHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public ItemHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
    }
}
