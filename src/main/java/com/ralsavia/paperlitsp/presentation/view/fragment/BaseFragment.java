package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The app's base fragment.
 */
public class BaseFragment extends Fragment {

    /**
     * A full-screen view showing the text. It is opaque and takes the touches, so a fragment shown
     * over the home hides it.
     */
    protected View createTextView(CharSequence text) {
        TextView textView = new TextView(requireContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setClickable(true);
        return textView;
    }
}
