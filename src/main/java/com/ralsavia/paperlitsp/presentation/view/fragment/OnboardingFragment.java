package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import di.ComponentRegistry;
import it.ilrestodelcarlino.android.R;

/**
 * The onboarding screen: shows its title; its button records the onboarding as completed and
 * closes it.
 */
public class OnboardingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Button done = new Button(requireContext());
        done.setText(R.string.onboarding_done);
        done.setOnClickListener(button -> {
            ComponentRegistry.getComponent().getAppConfiguration().setOnboardingCompleted();
            getParentFragmentManager().beginTransaction().remove(this).commit();
        });
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(createTextView(getString(R.string.deeplink_onboarding)),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(done);
        return layout;
    }
}
