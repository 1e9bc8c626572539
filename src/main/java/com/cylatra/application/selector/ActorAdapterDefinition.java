/*
 * Base adapter for actor lists: the actor array fetched at construction sets the item count, and
 * when hasMulti is true position 0 shows getBitmapMulti instead of its actor's image.
 */
package com.cylatra.application.selector;

import android.graphics.Bitmap;

import com.cylatra.Actable;

public abstract class ActorAdapterDefinition extends BaseAdapterDefinition {

  protected Actable[] mActors = getActors();

  @Override
  public int getItemCount() {
    return mActors.length;
  }

  @Override
  public Bitmap getImage(int position) {
    return (hasMulti() && position == 0) ? getBitmapMulti() : mActors[position].getBitmapState();
  }

  public abstract Actable[] getActors();

  public abstract boolean hasMulti();

  public abstract Bitmap getBitmapMulti();

  public int getMultiFactor() {
    return hasMulti() ? 1 : 0;
  }
}
