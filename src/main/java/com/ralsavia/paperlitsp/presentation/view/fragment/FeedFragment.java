/*
 * Shows a feed's id as centered text on BaseFragment's opaque full-screen view. newInstance stores
 * the id in the arguments under FEED_ID, so it survives recreation of the fragment, and
 * onCreateView reads it back.
 */
package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A feed screen: shows the feed's id.
 */
public class FeedFragment extends BaseFragment {

    private static final String FEED_ID = "FeedFragment.feedId";

    public static FeedFragment newInstance(String feedId) {
        FeedFragment fragment = new FeedFragment();
        Bundle arguments = new Bundle();
        arguments.putString(FEED_ID, feedId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createTextView(requireArguments().getString(FEED_ID));
    }
}
