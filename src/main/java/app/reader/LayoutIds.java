package app.reader;

import it.ilrestodelcarlino.android.R;

/**
 * Layouts of the reader screens.
 */
public final class LayoutIds {

    public static final int issueDownload = R.layout.issue_download;

    private LayoutIds() {
    }
}
