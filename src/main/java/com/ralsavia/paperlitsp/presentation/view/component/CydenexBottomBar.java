package com.ralsavia.paperlitsp.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import it.ilrestodelcarlino.android.R;

/**
 * The bottom bar of a cydenex template's container: the archive entries, whose clicks go to the
 * home (the context it is inflated in).
 */
public class CydenexBottomBar extends Toolbar {

    public CydenexBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        getMenu().add(0, R.id.native_home_activity_menu_archive, 0, R.string.home_archive)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        getMenu().add(0, R.id.native_home_activity_menu_archive_on_top, 0,
                R.string.home_archive_on_top).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        setOnMenuItemClickListener((OnMenuItemClickListener) context);
    }
}
