/*
 * Lists the downloaded issues on a screen over the home, reading them from the storage manager
 * each time the view is created. onCreateView walks every publication id and each of its
 * downloaded issue directories, adding one padded line per issue. Tapping a line asks the
 * IssueCallbacks navigator to open that publication and issue. With no issues at all, a single
 * my_issues_empty line is shown instead. The fields are injected in onCreate, before onCreateView
 * reads them.
 */
package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralsavia.reader.util.DisplayUtils;

import java.io.File;

import javax.inject.Inject;

import app.storage.StorageManager;
import di.ComponentRegistry;
import it.ilrestodelcarlino.android.R;
import navigation.IssueCallbacks;

/**
 * The issues downloaded on this device, one line each ("publicationId / issueId"), most recent
 * first within a publication; a tap opens the issue.
 */
public class MyIssuesFragment extends Fragment {

    @Inject
    StorageManager storageManager;

    @Inject
    IssueCallbacks navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentRegistry.getComponent().injectMyIssuesFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (final String publicationId : storageManager.getPublicationIds()) {
            for (File issueDir : storageManager.getDownloadedIssues(publicationId)) {
                // The directory name is taken as the issue id, the same match ReaderActivity uses
                // to find a downloaded issue.
                final String issueId = issueDir.getName();
                TextView item = newLine(publicationId + " / " + issueId);
                item.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        navigator.openIssue(getActivity(), publicationId, issueId);
                    }
                });
                list.addView(item);
            }
        }
        // Counting the children after both loops shows whether any issue was found across all
        // publications.
        if (list.getChildCount() == 0) {
            list.addView(newLine(getString(R.string.my_issues_empty)));
        }
        ScrollView root = new ScrollView(getContext());
        // Shown over the home: opaque, and it takes the touches.
        root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary_background_color_1));
        root.setClickable(true);
        root.addView(list);
        return root;
    }

    /**
     * Each line gets 16 dp of padding on every side, converted to pixels for the current display.
     */
    private TextView newLine(String text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        int padding = DisplayUtils.dpToPx(getContext(), 16);
        line.setPadding(padding, padding, padding, padding);
        return line;
    }
}
