/*
 * Background list adapter whose images come from getBackgrounds, with the selected item found by
 * name in the parallel getBitmapNames array.
 */
package com.cylatra.application.selector;

import android.graphics.Bitmap;

import java.util.Arrays;

public abstract class BackgroundAdapterDefinition extends BaseAdapterDefinition {

  protected String[] mBitmapNames = getBitmapNames();
  protected Bitmap[] mBackgrounds = getBackgrounds();

  @Override
  public int getItemCount() {
    return mBackgrounds.length;
  }

  @Override
  public Bitmap getImage(int position) {
    return mBackgrounds[position];
  }

  @Override
  public int getSelected() {
    // Names and backgrounds must line up by index; with names {a, b, c} and selection b this
    // returns 1, and an unknown name gives -1.
    return Arrays.asList(mBitmapNames).indexOf(getSelectedBackground());
  }

  public abstract String[] getBitmapNames();

  public abstract Bitmap[] getBackgrounds();

  public abstract String getSelectedBackground();
}
