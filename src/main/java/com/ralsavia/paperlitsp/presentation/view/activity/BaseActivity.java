package com.ralsavia.paperlitsp.presentation.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import app.analytics.Analytics;
import config.AppConfiguration;
import qa.ContentController;

/**
 * Base of the app's activities: the shared services and the startup hooks.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    protected AppConfiguration appConfiguration;

    @Inject
    protected Analytics analytics;

    @Inject
    protected ContentController contentController;

    /**
     * The view whose touches a side-menu swipe ignores.
     */
    private View swipeIgnoreArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreInstance(savedInstanceState);
        }
    }

    /**
     * Called when the content may be loaded. Nothing to do here.
     */
    protected void onStartupReady(Bundle savedInstanceState) {
    }

    /**
     * Called when the content's views are created. Nothing to do here.
     */
    public void onContentReady() {
    }

    /**
     * Called from onCreate with the saved state, only when there is one.
     */
    protected void onRestoreInstance(Bundle savedInstanceState) {
    }

    protected void setSwipeIgnoreArea(View view) {
        this.swipeIgnoreArea = view;
    }

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Loads the content again by recreating the activity.
     */
    public void reloadContent() {
        recreate();
    }
}
