/*
 * LinearLayout subclass with only the code and XML-inflation constructors, so it behaves as a
 * plain LinearLayout.
 */
package com.ralsavia.paperlitsp.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The home's selection bar.
 */
public class NativeHomeSelectionBar extends LinearLayout {

    public NativeHomeSelectionBar(Context context) {
        super(context);
    }

    public NativeHomeSelectionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
