/*
 * Supplies a preview bitmap for a selectable state chosen by index.
 */
package com.cylatra;

import android.graphics.Bitmap;

public interface Actable {
    Bitmap getBitmapState();
    void setCurrentState(int position);
}
