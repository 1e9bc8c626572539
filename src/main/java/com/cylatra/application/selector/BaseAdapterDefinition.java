/*
 * Shared RecyclerView adapter that inflates item_actor rows, sets each image from getImage, and on
 * every bind reattaches a click listener and applies selected or normal styling by comparing the
 * row's position with getSelected.
 */
package com.cylatra.application.selector;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylatra.application.Util;
import com.cylatra.template.R;

public abstract class BaseAdapterDefinition extends RecyclerView.Adapter<ItemHolder> {

  @Override
  public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_actor, parent, false);

    return new ItemHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final ItemHolder holder, int position) {
    holder.image.setImageBitmap(getImage(position));
    addListener(holder);
    updateSelected(holder);
  }

  public abstract Bitmap getImage(int position);

  public abstract int getSelected();

  public abstract void onClick(int position);

  private void addListener(final ItemHolder holder) {
    holder.image.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is read at click time rather than bind time, so the reported index stays
        // current after items move.
        BaseAdapterDefinition.this.onClick(holder.getAdapterPosition());
      }
    });
  }

  private void updateSelected(ItemHolder holder) {
    // Evaluated only during binding, so a changed selection shows once rows are rebound, for
    // example after notifyDataSetChanged.
    if (holder.getAdapterPosition() == getSelected()) {
      Util.makeItemSelected(holder.image);
    } else {
      Util.makeItemNormal(holder.image);
    }
  }
}
