package com.ralsavia.paperlitsp.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The bottom bar of a cydenex template's container.
 */
public class CydenexBottomBar extends FrameLayout {

    public CydenexBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
