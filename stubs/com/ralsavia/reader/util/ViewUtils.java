// Stand-in for the reader library's ViewUtils (com.ralsavia.reader.util): the colour, drawable and
// background helpers its callers use.
package com.ralsavia.reader.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * @return the colour of a colour resource; -1, which callers pass for "no colour", gives
     * transparent
     */
    public static int getColor(Context context, int resId) {
        return resId == -1 ? Color.TRANSPARENT : ContextCompat.getColor(context, resId);
    }

    /**
     * @return the drawable, mutated so that a colour filter set on it stays on this copy
     */
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId).mutate();
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
