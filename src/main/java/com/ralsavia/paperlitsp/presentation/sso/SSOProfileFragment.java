/*
 * Fragment whose view is a text view that BaseFragment's createTextView builds from the
 * deeplink_profile string; onCreateView ignores the inflater, the container and the saved state.
 */
package com.ralsavia.paperlitsp.presentation.sso;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsavia.paperlitsp.presentation.view.fragment.BaseFragment;

import it.ilrestodelcarlino.android.R;

/**
 * The signed-in user's profile screen: shows its title.
 */
public class SSOProfileFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createTextView(getString(R.string.deeplink_profile));
    }
}
