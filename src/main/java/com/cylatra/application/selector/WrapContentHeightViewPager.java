/*
 * ViewPager whose height is set by its first child, measured once with unbounded height and then
 * reused for every later measure pass. Until a child exists the height spec from the parent is
 * passed through unchanged.
 */
package com.cylatra.application.selector;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentHeightViewPager extends ViewPager {

  private int mCurrentPagePosition = 0;
  /**
   * Holds a full EXACTLY MeasureSpec, not a raw pixel height; -1 means no child has been measured
   * yet.
   */
  private int mMeasuredHeight = -1;

  public WrapContentHeightViewPager(Context context) {
    super(context);
  }

  public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (mMeasuredHeight == -1) {
      try {
        View child = getChildAt(0);
        if (child != null) {
          // An UNSPECIFIED height lets the child report its natural height, which then becomes the
          // exact height of the pager.
          child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
          mMeasuredHeight = View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), View.MeasureSpec.EXACTLY);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    super.onMeasure(widthMeasureSpec, mMeasuredHeight == -1 ? heightMeasureSpec : mMeasuredHeight);
  }

  public void reMeasureCurrentPage(int position) {
    mCurrentPagePosition = position;
    requestLayout();
  }
}
