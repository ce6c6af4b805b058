package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralsavia.paperlitcore.domain.Publication;
import com.ralsavia.reader.model.IssueModel;

import it.ilrestodelcarlino.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import api.ApiService;
import app.cydenex.PublicationSpinnerAdapter;
import app.presentation.SearchQueryListener;
import app.ui.SearchTextWatcher;
import di.ComponentRegistry;
import logging.Logger;
import model.PublicationList;
import w9.PublicationListProvider;

/**
 * Searches the issues of the publication chosen in the spinner for titles holding the query.
 */
public class SearchCydenexDialogFragment extends DialogFragment implements SearchQueryListener {

    @Inject
    PublicationListProvider publicationListProvider;

    @Inject
    ApiService apiService;

    private Spinner publicationSpinner;
    private LinearLayout resultsLayout;
    private String query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentRegistry.getComponent().injectSearchCydenexDialogFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_newstand, container, false);
        final EditText queryField = view.findViewById(R.id.search_query);
        final Button clearButton = view.findViewById(R.id.search_clear);
        final SearchTextWatcher watcher = new SearchTextWatcher(this, clearButton);
        queryField.addTextChangedListener(watcher);
        queryField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return actionId == EditorInfo.IME_ACTION_SEARCH && watcher.submitQuery(v.getText().toString());
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryField.setText("");
            }
        });

        resultsLayout = view.findViewById(R.id.search_results);
        publicationSpinner = view.findViewById(R.id.search_publication_spinner);
        PublicationList publicationList = publicationListProvider.getPublicationList();
        List publications = publicationList.getPublications();
        final PublicationSpinnerAdapter adapter = new PublicationSpinnerAdapter(publicationList,
                publications.isEmpty() ? null : (Publication) publications.get(0), requireContext());
        publicationSpinner.setAdapter(adapter);
        publicationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter.selectPublication(position);
                // A new publication repeats the last submitted query.
                if (query != null) {
                    search();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    @Override
    public void onQuerySubmitted(String query) {
        this.query = query;
        search();
    }

    private void search() {
        final String publicationId = ((Publication) publicationSpinner.getSelectedItem()).getId();
        final String text = query.toLowerCase(Locale.ROOT);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> titles = new ArrayList<>();
                boolean failed = false;
                try {
                    for (IssueModel issue : apiService.getIssues(publicationId)) {
                        if (issue.getTitle().toLowerCase(Locale.ROOT).contains(text)) {
                            titles.add(issue.getTitle());
                        }
                    }
                } catch (IOException e) {
                    Logger.log("Search of " + publicationId + " failed: " + e);
                    failed = true;
                }
                final boolean requestFailed = failed;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showResults(requestFailed, titles);
                    }
                });
            }
        }).start();
    }

    private void showResults(boolean failed, List<String> titles) {
        resultsLayout.removeAllViews();
        if (failed) {
            addResultRow(resultsLayout.getContext().getString(R.string.sp_something_wrong));
            return;
        }
        if (titles.isEmpty()) {
            addResultRow(resultsLayout.getContext().getString(R.string.search_no_results));
        }
        for (String title : titles) {
            addResultRow(title);
        }
    }

    private void addResultRow(String text) {
        TextView row = new TextView(resultsLayout.getContext());
        row.setPadding(0, 16, 0, 16);
        row.setText(text);
        resultsLayout.addView(row);
    }
}
