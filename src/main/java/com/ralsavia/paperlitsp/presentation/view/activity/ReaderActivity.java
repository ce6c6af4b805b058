/*
 * Opens one issue in the folio reader, chosen by the publication and issue ids in the launching
 * intent. onCreate first looks for the issue among the storage manager's downloaded directories
 * and opens it straight away. Otherwise a background thread fetches the publication's issues from
 * the API, and showIssue adds an IssueDownloadFragment for the match on the main thread. That
 * fragment calls back onDownloadFinished, which removes the fragment and opens the issue's storage
 * directory. The issue and downloaded fields let showIssue and onDownloadFinished run in either
 * order.
 */
package com.ralsavia.paperlitsp.presentation.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralsavia.folioreader.FolioManager;
import com.ralsavia.reader.model.IssueModel;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import api.ApiService;
import app.fragment.IssueDownloadFragment;
import app.storage.StorageManager;
import di.ComponentRegistry;
import it.ilrestodelcarlino.android.R;
import logging.Logger;

/**
 * Shows one issue (extras READER_INTENT_PUBLICATION_ID, READER_INTENT_ISSUE_ID) through the folio
 * reader: a downloaded issue from storage, any other after its download. An issue that can't be
 * looked up shows the error string.
 */
public class ReaderActivity extends AppCompatActivity implements IssueDownloadFragment.DownloadListener {

    @Inject
    ApiService apiService;

    @Inject
    StorageManager storageManager;

    @Inject
    FolioManager folioManager;

    /**
     * Set only by showIssue, on the main thread; onDownloadFinished reads it to find the directory
     * and title.
     */
    private IssueModel issue;
    /**
     * True when the download finished before the issue arrived; showIssue then completes the
     * opening itself.
     */
    private boolean downloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills apiService, storageManager and folioManager, so it must come before any
        // of them is read below.
        ComponentRegistry.getComponent().injectReaderActivity(this);
        final String publicationId = getIntent().getStringExtra("READER_INTENT_PUBLICATION_ID");
        final String issueId = getIntent().getStringExtra("READER_INTENT_ISSUE_ID");
        // A recreated activity goes on with the download it shows.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            // A downloaded issue is matched by directory name against the issue id, and the first
            // match skips the network lookup.
            for (File issueDir : storageManager.getDownloadedIssues(publicationId)) {
                if (issueDir.getName().equals(issueId)) {
                    // The second argument here is the issue id, while onDownloadFinished passes
                    // issue.getTitle() in the same place.
                    setContentView(folioManager.open(this, issueId, issueDir));
                    return;
                }
            }
        }
        // The API call blocks, so it runs on a new thread, and every UI change goes back through
        // runOnUiThread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The first issue whose id equals issueId wins, and the return after posting
                    // it skips the error view below.
                    for (final IssueModel item : apiService.getIssues(publicationId)) {
                        if (item.getIssueId().equals(issueId)) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    showIssue(item);
                                }
                            });
                            return;
                        }
                    }
                    // Reached when no issue matches; this case and an IOException both fall
                    // through to the error view.
                    Logger.log("ReaderActivity: no issue " + publicationId + "/" + issueId);
                } catch (IOException e) {
                    Logger.log("ReaderActivity: cannot load the issues of " + publicationId + ": " + e);
                }
                // Replaces the whole content with a plain TextView holding R.string.error.
                runOnUiThread(() -> {
                    TextView error = new TextView(ReaderActivity.this);
                    error.setText(R.string.error);
                    setContentView(error);
                });
            }
        }).start();
    }

    /**
     * Runs on the main thread. The issue is stored first so that a download that already finished
     * can now complete through onDownloadFinished.
     */
    private void showIssue(IssueModel item) {
        issue = item;
        if (downloaded) {
            onDownloadFinished();
            return;
        }
        // After a recreation the download fragment is already back in place.
        if (isFinishing() || getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
            return;
        }
        // commitAllowingStateLoss lets the fragment be added even if the activity's state was
        // saved while the lookup ran.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IssueDownloadFragment.newInstance(item, item.getDownloadUrl()))
                .commitAllowingStateLoss();
    }

    /**
     * Without the issue yet, only the flag is set, and showIssue repeats this call once the issue
     * arrives.
     */
    @Override
    public void onDownloadFinished() {
        // After a recreation the download can finish before the issue list is back.
        if (issue == null) {
            downloaded = true;
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The download fragment is removed synchronously, before setContentView replaces the
        // content.
        getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        // The directory comes from the storage manager by IssueModel, not from the directory scan
        // that onCreate uses.
        File issueDir = new File(storageManager.getIssueDirectory(issue));
        setContentView(folioManager.open(this, issue.getTitle(), issueDir));
    }
}
