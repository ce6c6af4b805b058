/*
 * A Toolbar subclass that adds no behaviour: both constructors only pass their arguments on, so it
 * can be built in code or inflated from a layout.
 */
package com.ralsavia.paperlitsp.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The home's toolbar; MenuController fills its menu.
 */
public class CustomToolbar extends Toolbar {

    public CustomToolbar(Context context) {
        super(context);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
