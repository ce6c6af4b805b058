/*
 * Holds the screen's cover, title, back button and progress bar view ids as constants; the private
 * constructor keeps it from being instantiated.
 */
package app.reader;

import it.ilrestodelcarlino.android.R;

/**
 * Views of the issue download screen (layout issue_download).
 */
public final class ViewIds {

    public static final int coverView = R.id.issue_download_cover;
    public static final int titleView = R.id.issue_download_title;
    public static final int backButton = R.id.issue_download_back;
    public static final int progressBar = R.id.issue_download_progress;

    private ViewIds() {
    }
}
