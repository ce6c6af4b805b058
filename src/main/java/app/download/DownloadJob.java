package app.download;

import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.services.AppServices;

/**
 * One download. It writes to its own "name.N.part" and renames it to the file's name when complete,
 * so a file without that suffix is a finished download.
 */
public class DownloadJob implements Runnable {

    private static final String TAG = "DownloadJob";

    private final Uri source;
    private final File file;
    private final DownloadJobListener listener;

    private volatile boolean cancelled;
    private volatile boolean started;

    DownloadJob(Uri source, File file, DownloadJobListener listener) {
        this.source = source;
        this.file = file;
        this.listener = listener;
    }

    /**
     * Stops the job before it starts; with mayInterruptIfRunning a running download also stops at
     * its next read and its partial file is deleted. The listener hears nothing more.
     */
    public void cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning || !started) {
            cancelled = true;
        }
    }

    @Override
    public void run() {
        started = true;
        if (cancelled) {
            return;
        }
        File part = new File(file.getPath() + "." + System.identityHashCode(this) + ".part");
        try {
            file.getParentFile().mkdirs();
            URLConnection connection = new URL(source.toString()).openConnection();
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                long bytes = 0;
                int lastPercent = -1;
                int count;
                while (!cancelled && (count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    bytes += count;
                    int percent = total > 0 ? (int) (bytes * 100 / total) : 0;
                    // Reported when the percent changes, or at each read while the size is unknown.
                    if (percent != lastPercent || total <= 0) {
                        lastPercent = percent;
                        postProgress(percent, (int) bytes);
                    }
                }
            } finally {
                in.close();
                out.close();
            }
            if (cancelled || !part.renameTo(file)) {
                part.delete();
                return;
            }
            AppServices.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    if (!cancelled) {
                        listener.onJobCompleted(DownloadJob.this);
                    }
                }
            });
        } catch (IOException e) {
            Log.w(TAG, "download failed: " + source, e);
            part.delete();
        }
    }

    private void postProgress(final int percent, final int bytes) {
        AppServices.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (!cancelled) {
                    listener.onJobProgressChanged(percent, bytes);
                }
            }
        });
    }
}
