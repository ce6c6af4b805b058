/*
 * Lists the issues of one publication, whose id arrives in the fragment arguments. onCreateView
 * builds a toolbar with an archive_options item above a ListView, then starts loadIssues.
 * loadIssues fetches on a new thread and posts the result into issues on the main thread.
 * showIssues copies into shown the subset that the shared DateFilterUseCase keeps and rebuilds the
 * adapter's titles from it, so list positions index shown. The filter's date is app-wide state:
 * PPPickerDialog sets it and calls showIssues, and onDestroy clears it.
 */
package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralsavia.reader.model.IssueModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import di.ComponentRegistry;
import it.ilrestodelcarlino.android.R;

/**
 * The issues of one publication (tag "archive.fragment"), loaded from the API and kept by the
 * date filter; a click opens the issue.
 */
public class ArchiveFragment extends Fragment {

    /**
     * Argument key for the publication id; onCreateView reads it back.
     */
    private static final String ARG_PUBLICATION_ID = "ArchiveFragment.publicationId";

    /**
     * Everything loaded from the API; it is touched only on the main thread.
     */
    private final List<IssueModel> issues = new ArrayList<>();
    /**
     * The filtered subset, kept in the same order as the adapter rows so that a row position
     * indexes it.
     */
    private final List<IssueModel> shown = new ArrayList<>();
    /**
     * Holds titles only and is created in onCreateView, so showIssues must not run before the view
     * exists.
     */
    private ArrayAdapter<String> adapter;

    public static ArchiveFragment newInstance(String publicationId) {
        Bundle args = new Bundle();
        args.putString(ARG_PUBLICATION_ID, publicationId);
        ArchiveFragment fragment = new ArchiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Read once and captured by both the click listener and the loader.
        final String publicationId = requireArguments().getString(ARG_PUBLICATION_ID);
        adapter = new ArrayAdapter<>(inflater.getContext(), R.layout.archive_item);
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The line saying that no issue is of the date opens nothing.
                if (position < shown.size()) {
                    // The position indexes shown, not issues, because the adapter rows are built
                    // from shown in the same order.
                    ComponentRegistry.getComponent().getIssueCallbacks().openIssue(
                            requireActivity(), publicationId, shown.get(position).getIssueId());
                }
            }
        });
        // The application context outlives the fragment, so the error toast posted later does not
        // need the fragment attached.
        loadIssues(inflater.getContext().getApplicationContext(), publicationId);
        // The archive page's own toolbar: its options item goes through the home's menu clicks.
        Toolbar toolbar = new Toolbar(inflater.getContext());
        toolbar.getMenu().add(0, R.id.archive_options, 0, R.string.home_archive_options);
        // The host activity must implement Toolbar.OnMenuItemClickListener, or this cast throws
        // ClassCastException.
        toolbar.setOnMenuItemClickListener((Toolbar.OnMenuItemClickListener) requireActivity());
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(ContextCompat.getColor(inflater.getContext(),
                R.color.primary_background_color_1));
        layout.addView(toolbar);
        layout.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return layout;
    }

    /**
     * Opens the date filter for the archive_options item.
     */
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true only for archive_options, leaving every other item to the caller.
        if (item.getItemId() == R.id.archive_options) {
            ComponentRegistry.getComponent().getIssueCallbacks().openDateFilter(requireActivity());
            return true;
        }
        return false;
    }

    /**
     * Lists the loaded issues that the date filter keeps; when it keeps none, one line says so.
     */
    public void showIssues() {
        // Example: with 5 loaded issues and a filter keeping 2, shown and the adapter both hold
        // those 2. If the filter keeps none, the adapter holds only the empty-date line at
        // position 0, which the click listener ignores because 0 is not below a size of 0.
        shown.clear();
        shown.addAll(ComponentRegistry.getComponent().getDateFilterUseCase().filter(issues));
        adapter.clear();
        for (IssueModel issue : shown) {
            adapter.add(issue.getTitle());
        }
        // Nothing is added while issues is empty, so an archive that has not loaded yet, or has no
        // issues, shows a blank list instead of the empty-date line.
        if (shown.isEmpty() && !issues.isEmpty()) {
            adapter.add(getString(R.string.date_filter_empty));
        }
    }

    /**
     * The date filter ends with the archive.
     */
    @Override
    public void onDestroy() {
        // Resets the shared filter's date to null, so it does not carry over to the next archive.
        ComponentRegistry.getComponent().getDateFilterUseCase().setDate(null);
        super.onDestroy();
    }

    /**
     * Loads off the main thread; the list (or an error message) is shown on it.
     */
    private void loadIssues(final Context context, final String publicationId) {
        // The service is fetched on the main thread; only getIssues runs on the worker.
        final ApiService apiService = ComponentRegistry.getComponent().getApiService();
        // A Handler on the main looper brings results back to the thread where issues and the
        // adapter may be touched.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getIssues blocks; an IOException skips the list update and posts a long
                    // toast instead.
                    final List<IssueModel> loaded = apiService.getIssues(publicationId);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The loaded issues are merged on the main thread and then filtered
                            // with whatever date is current at that moment.
                            issues.addAll(loaded);
                            showIssues();
                        }
                    });
                } catch (IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }
}
