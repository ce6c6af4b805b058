/*
 * A LinearLayout that setViewPager fills with one centered, padded TextView per page of the
 * pager's adapter. Each title comes from getPageTitle, and a click on it makes that page the
 * pager's current item. The titles are built once per call, so setViewPager must be called again
 * when the adapter's pages change.
 */
package com.ralsavia.paperlitsp.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import it.ilrestodelcarlino.android.R;

/**
 * A row of tab titles for a ViewPager; a click on a title shows its page.
 */
public class SlidingTabLayout extends LinearLayout {

    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds one title per page of the pager's adapter.
     */
    public void setViewPager(final ViewPager viewPager) {
        this.viewPager = viewPager;
        // Clearing the children first means a repeated call replaces the titles instead of
        // appending a second set.
        removeAllViews();
        // The adapter is read immediately, so the pager must already have its adapter when this is
        // called.
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = getResources().getDimensionPixelSize(R.dimen.tab_padding_template_def);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i, so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab);
        }
    }

    /**
     * @return null until setViewPager is called
     */
    public ViewPager getViewPager() {
        return viewPager;
    }
}
