/*
 * Shows the publication categories over the home and routes a tap to the publication selection.
 * onCreateView inflates the list and row layouts named by the home's CydenexListConfig, loads the
 * categories from the API on a new thread and posts them back through the root view. Each category
 * is appended to categories and its name to the adapter in the same loop, so a row position
 * indexes its category. A tap saves that category on the home, pops the back stack and asks the
 * home to open the publication selection.
 */
package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralsavia.paperlitcore.domain.PublicationCategory;
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import app.ui.CydenexListConfig;
import di.ComponentRegistry;
import it.ilrestodelcarlino.android.R;

/**
 * The category selection shown over the home: the categories from the API in the template's
 * categories layouts (or the error string). A tap stores the category, closes the screen and
 * opens the publication selection.
 */
public class CategoriesSelectionFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The host must be PPNativeHomeActivity; the cast fails for any other activity.
        final PPNativeHomeActivity home = (PPNativeHomeActivity) requireActivity();
        CydenexListConfig config = home.getCydenexListConfig();
        final ViewGroup root = (ViewGroup) inflater.inflate(config.getCategoriesListLayout(),
                container, false);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(home, config.getCategoriesElementLayout());
        final List<PublicationCategory> categories = new ArrayList<>();
        // The categories layout must contain a ListView with the id categories_list.
        ListView list = root.findViewById(R.id.categories_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes categories, which the adapter mirrors in the same order.
            home.saveSelectedCategory(categories.get(position));
            // The screen is popped off the back stack before the publication selection opens.
            getParentFragmentManager().popBackStack();
            home.openPublicationSelection();
        });
        final ApiService apiService = ComponentRegistry.getComponent().getApiService();
        new Thread(() -> {
            try {
                final List<PublicationCategory> loaded = apiService.getCategories();
                // root.post runs the update on the main thread, the only place where the list and
                // adapter are touched.
                root.post(() -> {
                    categories.addAll(loaded);
                    for (PublicationCategory category : loaded) {
                        adapter.add(category.getName());
                    }
                });
            } catch (IOException e) {
                // On failure, the error text is appended as the last child of the root.
                root.post(() -> {
                    TextView error = new TextView(home);
                    error.setText(R.string.error);
                    root.addView(error);
                });
            }
        }).start();
        return root;
    }
}
