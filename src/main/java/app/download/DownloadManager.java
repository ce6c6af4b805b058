package app.download;

import android.net.Uri;

import java.io.File;

/**
 * Downloads files (http, https or file URLs), each job on its own background thread.
 */
public class DownloadManager {

    /**
     * @param source the URL to read
     * @param dest its last path segment names the file in dir
     * @param dir the directory the file is saved in (created when missing)
     */
    public DownloadJob createJob(Uri source, Uri dest, String dir, DownloadJobListener listener) {
        return new DownloadJob(source, new File(dir, dest.getLastPathSegment()), listener);
    }

    public void enqueue(DownloadJob job) {
        new Thread(job, "download").start();
    }
}
