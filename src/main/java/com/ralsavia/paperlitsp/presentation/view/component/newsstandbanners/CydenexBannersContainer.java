package com.ralsavia.paperlitsp.presentation.view.component.newsstandbanners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the banners of a cydenex template's container.
 */
public class CydenexBannersContainer extends FrameLayout {

    public CydenexBannersContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
