package app.download;

/**
 * Receives a download job's progress and completion, on the main thread.
 */
public interface DownloadJobListener {

    /**
     * @param progress percent done (0 while the size is unknown)
     * @param bytes bytes received so far
     */
    void onJobProgressChanged(int progress, int bytes);

    /**
     * The file is complete in its directory. Not called for a cancelled or failed job.
     */
    void onJobCompleted(DownloadJob job);
}
