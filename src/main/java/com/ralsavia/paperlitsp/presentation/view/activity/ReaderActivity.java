package com.ralsavia.paperlitsp.presentation.view.activity;

import android.os.Bundle;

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
import logging.Logger;

/**
 * Downloads one issue (extras READER_INTENT_PUBLICATION_ID, READER_INTENT_ISSUE_ID) and then
 * shows it through the folio reader.
 */
public class ReaderActivity extends AppCompatActivity implements IssueDownloadFragment.DownloadListener {

    @Inject
    ApiService apiService;

    @Inject
    StorageManager storageManager;

    @Inject
    FolioManager folioManager;

    private IssueModel issue;
    private boolean downloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentRegistry.getComponent().injectReaderActivity(this);
        final String publicationId = getIntent().getStringExtra("READER_INTENT_PUBLICATION_ID");
        final String issueId = getIntent().getStringExtra("READER_INTENT_ISSUE_ID");
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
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
                    Logger.log("ReaderActivity: no issue " + publicationId + "/" + issueId);
                } catch (IOException e) {
                    Logger.log("ReaderActivity: cannot load the issues of " + publicationId + ": " + e);
                }
            }
        }).start();
    }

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
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, IssueDownloadFragment.newInstance(item, item.getDownloadUrl()))
                .commitAllowingStateLoss();
    }

    @Override
    public void onDownloadFinished() {
        // After a recreation the download can finish before the issue list is back.
        if (issue == null) {
            downloaded = true;
            return;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        File issueDir = new File(storageManager.getIssueDirectory(issue));
        setContentView(folioManager.open(this, issue.getTitle(), issueDir));
    }
}
