package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import it.ilrestodelcarlino.android.R;

/**
 * The category selection shown over the home: a plain screen with its title.
 */
public class CategoriesSelectionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.home_categories);
        title.setClickable(true);
        title.setBackgroundColor(ContextCompat.getColor(inflater.getContext(),
                R.color.primary_background_color_1));
        return title;
    }
}
