/*
 * App-wide helpers: a custom typeface loaded once from assets and shared, and two routines that
 * switch a list item image between its normal and selected size, background and margins.
 */
package com.cylatra.application;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cylatra.template.R;

public class Util {

    public final static boolean DEBUG = false;
	public final static boolean ALTERNATIVE = false;


	private static Typeface sTypeface; 
	
	public static Typeface getAppTypeface(Context context) {
		if (sTypeface==null) {
			// Created only on the first call. Later calls ignore the context and return the cached
			// instance.
			sTypeface = Typeface.createFromAsset(context.getAssets(), "font.ttf");
		}
		return sTypeface;
	}
	
	public static void makeItemNormal(ImageView iv) {
		iv.setBackgroundResource(R.drawable.item_background);
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		
		params.width = (int) iv.getContext().getResources().getDimension(R.dimen.item_normal);
		params.height = (int) iv.getContext().getResources().getDimension(R.dimen.item_normal);
		
		// This cast needs the view's layout params to be RecyclerView.LayoutParams, which holds
		// when the view is a direct child of a RecyclerView. Otherwise it throws
		// ClassCastException.
		RecyclerView.LayoutParams prv = (RecyclerView.LayoutParams) params;
		int margin = (int) iv.getContext().getResources().getDimension(R.dimen.item_margin_normal);
		prv.setMargins(margin, margin, margin, margin);
		// On API 17 and later, start and end margins are also set so right-to-left layouts get the
		// same spacing.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
			prv.setMarginStart(margin);
			prv.setMarginEnd(margin);
		}
		
		// requestLayout makes the changed size and margins take effect on the next layout pass.
		iv.requestLayout();
	}
	
	public static void makeItemSelected(ImageView iv) {
        iv.setBackgroundResource(R.drawable.item_background_selected);
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		params.width = (int) iv.getContext().getResources().getDimension(R.dimen.item_selected);
		params.height = (int) iv.getContext().getResources().getDimension(R.dimen.item_selected);
		
		// Same cast requirement as in makeItemNormal. Only the dimension and background resources
		// differ between the two routines.
		RecyclerView.LayoutParams prv = (RecyclerView.LayoutParams) params;
		int margin = (int) iv.getContext().getResources().getDimension(R.dimen.item_margin_selected);
		prv.setMargins(margin, margin, margin, margin);
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
			prv.setMarginStart(margin);
			prv.setMarginEnd(margin);
		}
		
		iv.requestLayout();
    }
}
