package com.ralsavia.paperlitsp.presentation.view.component;

import android.graphics.Rect;
import android.view.View;

/**
 * Rectangles of views.
 */
public final class RectUtils {

    private RectUtils() {
    }

    /**
     * @return the view's bounds on the screen
     */
    public static Rect getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(),
                location[1] + view.getHeight());
    }
}
