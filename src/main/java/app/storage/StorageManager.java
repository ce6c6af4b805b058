package app.storage;

import android.content.Context;

import com.ralsavia.reader.model.IssueModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import di.ComponentRegistry;

/**
 * Where issues are stored: files/issues/publicationId/issueId under the app's files directory.
 * An issue directory holds the downloaded file; "*.part" files are downloads not yet finished.
 */
@Singleton
public class StorageManager {

    private final File issuesDir;
    private final List<String> downloadUrls = new ArrayList<>();

    @Inject
    public StorageManager(Context context) {
        issuesDir = new File(context.getFilesDir(), "issues");
    }

    /**
     * The graph's shared instance.
     */
    public static StorageManager getInstance() {
        return ComponentRegistry.getComponent().getStorageManager();
    }

    public String getIssueDirectory(IssueModel issue) {
        return new File(new File(issuesDir, issue.getPublicationId()), issue.getIssueId()).getPath();
    }

    /**
     * A number for each download URL, from 1, the same for the same URL while the app runs.
     */
    public synchronized int getDownloadId(String downloadUrl) {
        if (!downloadUrls.contains(downloadUrl)) {
            downloadUrls.add(downloadUrl);
        }
        return downloadUrls.indexOf(downloadUrl) + 1;
    }

    /**
     * The ids of the publications that have issue directories.
     */
    public List<String> getPublicationIds() {
        List<String> ids = new ArrayList<>();
        File[] dirs = issuesDir.listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                ids.add(dir.getName());
            }
        }
        Collections.sort(ids);
        return ids;
    }

    /**
     * The directories of a publication's downloaded issues (each named by its issue id), the most
     * recently downloaded first.
     */
    public List<File> getDownloadedIssues(String publicationId) {
        List<File> issues = new ArrayList<>();
        File[] dirs = new File(issuesDir, publicationId).listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (holdsDownload(dir)) {
                    issues.add(dir);
                }
            }
        }
        Collections.sort(issues, new Comparator<File>() {

            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return issues;
    }

    private static boolean holdsDownload(File issueDir) {
        File[] files = issueDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.getName().endsWith(".part")) {
                    return true;
                }
            }
        }
        return false;
    }
}
