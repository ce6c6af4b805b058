/*
 * Runs the download screen for one issue. onCreate injects the analytics and executor fields and
 * restores the publication id, issue id, cover url and download url from saved state or arguments.
 * onCreateView then builds the view, loads the cover off the main thread and starts the download
 * job once. Job progress drives the progress bar, and completion goes to the host activity, which
 * onAttach requires to be a DownloadListener. The back button and onDestroy both cancel the job;
 * cancelDownload, which the back button uses, also saves the issue record on a separate thread.
 */
package app.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralsavia.reader.model.IssueModel;
import com.ralsavia.reader.model.issue.PPIssue;
import com.ralsavia.reader.util.DisplayUtils;

import javax.inject.Inject;

import app.download.DownloadJob;
import app.download.DownloadJobListener;
import app.download.DownloadManager;

import app.storage.StorageManager;

import app.services.AppServices;

import app.analytics.Analytics;

import app.executor.ImageExecutor;

import di.ComponentRegistry;
import app.reader.LayoutIds;
import app.reader.ViewIds;

import app.util.StringUtils;

/**
 * publicationId, issueId and issueDir are not declared here and are inherited from
 * BaseIssueFragment.
 */
public class IssueDownloadFragment extends BaseIssueFragment {

    /**
     * Log tag used by the job callbacks.
     */
    public static final String TAG = "IssueDownloadFragment";

    /*
     * the activity that creates an instance of this fragment must
     * implement this interface in order to receive callbacks
     */
    public interface DownloadListener {

        /**
         * Called once the download job reports completion.
         */
        public void onDownloadFinished();
    }

    /*
     * the download listener
     */
    protected DownloadListener listener;
    /**
     * Read in onCreate; the cover is only loaded when this is non-empty.
     */
    private String coverUrl;
    private String downloadUrl;

    private ImageView coverView;
    private TextView titleView;
    private TextView backButton;
    private ProgressBar progressBar;

    /**
     * Null until the first onCreateView, which tests it so that a recreated view keeps the same
     * job instead of starting another.
     */
    private DownloadJob downloadJob;

    /**
     * Filled by ComponentRegistry.inject in onCreate; startDownload and cancelDownload both use
     * it, so they need onCreate to have run.
     */
    @Inject
    Analytics analytics;

    /**
     * Runs the cover load in onCreateView; also injected in onCreate.
     */
    @Inject
    ImageExecutor backgroundExecutor;

    /**
     * Called from the first onCreateView, so a new view goes on with the fragment's one download
     * job.
     */
    private void startDownload() {
        // The issue is tracked before the job is created, so a download that is later cancelled is
        // still tracked.
        PPIssue issueObj = new PPIssue(publicationId, issueId);
        analytics.trackIssue(issueObj);

        DownloadManager dm = new DownloadManager();
        // The download url is parsed once per argument and given for both uri parameters, with
        // issueDir as the third argument and the anonymous listener bound into the job at
        // creation.
        downloadJob = dm.createJob(Uri.parse(downloadUrl), Uri.parse(downloadUrl), issueDir,
                new DownloadJobListener() {

                    @Override
                    public void onJobProgressChanged(int progress, int bytes) {
                        Log.d(TAG, "downloadJobProgressChanged: " + progress + ", bytes=" + bytes);
                        // The job's progress value goes straight to the bar; bytes is only logged.
                        progressBar.setProgress(progress);
                    }

                    @Override
                    public void onJobCompleted(DownloadJob job) {
                        Log.d(TAG, "downloadJobCompleted");
                        // listener was set in onAttach, so completion reaches the host activity.
                        listener.onDownloadFinished();
                    }
                });
        dm.enqueue(downloadJob);
    }

    private void updateIssueInBackground() {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // The token and download id are read when the worker thread runs, not when
                // cancelDownload is called.
                String sessionToken = AppServices.getInstance().getSessionToken();
                int downloadId = DisplayUtils.getDownloadId(StorageManager.getInstance(), downloadUrl);
                PPIssue issueObj = new PPIssue(publicationId, issueId);
                analytics.saveIssue(issueObj, downloadId, sessionToken);
            }
        };

        // A fresh thread each call rather than backgroundExecutor, and nothing waits for it.
        new Thread(runnable).start();
    }

    public void cancelDownload() {
        // With no job yet, cancelling does nothing and no issue record is saved.
        if (downloadJob != null) {
            downloadJob.cancel(true);
            updateIssueInBackground();
        }
    }

    public static IssueDownloadFragment newInstance(IssueModel item, String downloadUrl) {
        Bundle args = new Bundle();
        args.putString("READER_INTENT_PUBLICATION_ID", item.getPublicationId());
        args.putString("READER_INTENT_ISSUE_ID", item.getIssueId());
        // getCoverUrl() must not return null, since toString is called on it directly.
        args.putString("arg_cover_url", item.getCoverUrl().toString());
        args.putString("arg_download_url", downloadUrl);
        // The issue directory is computed from the item by StorageManager at creation time.
        args.putString("READER_INTENT_ISSUE_DIR", StorageManager.getInstance().getIssueDirectory(item));
        IssueDownloadFragment fragment = new IssueDownloadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // this makes sure that the container activity has implemented the callback interface
        try {
            // A host that is not a DownloadListener fails here, at attach, with a message naming
            // it, instead of later at completion.
            listener = (DownloadListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " must implement DownloadListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so analytics and backgroundExecutor exist before onCreateView uses
        // them.
        ComponentRegistry.inject(this);
        // Saved state takes precedence over arguments; with neither, all four fields stay null.
        if (savedInstanceState != null) {
            publicationId = savedInstanceState.getString("READER_INTENT_PUBLICATION_ID");
            issueId = savedInstanceState.getString("READER_INTENT_ISSUE_ID");
            coverUrl = savedInstanceState.getString("arg_cover_url");
            downloadUrl = savedInstanceState.getString("arg_download_url");
        } else if (getArguments() != null) {
            publicationId = getArguments().getString("READER_INTENT_PUBLICATION_ID");
            issueId = getArguments().getString("READER_INTENT_ISSUE_ID");
            coverUrl = getArguments().getString("arg_cover_url");
            downloadUrl = getArguments().getString("arg_download_url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.issueDownload, container, false);
        coverView = root.findViewById(ViewIds.coverView);
        titleView = root.findViewById(ViewIds.titleView);
        backButton = root.findViewById(ViewIds.backButton);
        progressBar = root.findViewById(ViewIds.progressBar);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelDownload();
                // The job is cancelled and the record started before the activity handles back.
                getActivity().onBackPressed();
            }
        });

        // load the cover image in the background when a cover url is set
        if (!StringUtils.isEmpty(coverUrl)) {
            // Runs on every onCreateView, so the cover is fetched again for each new view.
            backgroundExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    final Bitmap bitmap = AppServices.getInstance().loadBitmap(coverUrl);
                    // The bitmap is set on the main thread because Android views may only be
                    // changed there.
                    AppServices.runOnMainThread(new Runnable() {

                        public void run() {
                            coverView.setImageBitmap(bitmap);
                        }
                    });
                }
            });
        }
        if (downloadJob == null) {
            startDownload();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The job must not report to a host that is gone.
        if (downloadJob != null) {
            downloadJob.cancel(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the keys onCreate reads, so a recreated fragment gets back the same ids and
        // urls.
        outState.putString("READER_INTENT_PUBLICATION_ID", publicationId);
        outState.putString("READER_INTENT_ISSUE_ID", issueId);
        outState.putString("READER_INTENT_ISSUE_DIR", issueDir);
        outState.putString("arg_cover_url", coverUrl);
        outState.putString("arg_download_url", downloadUrl);
    }
}
