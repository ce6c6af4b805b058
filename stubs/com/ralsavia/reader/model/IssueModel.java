// Stand-in for the reader library's IssueModel (com.ralsavia.reader): one issue of a publication.
package com.ralsavia.reader.model;

import android.net.Uri;

/**
 * One issue of a publication, as the API lists it.
 */
public class IssueModel {

    private final String publicationId;
    private final String issueId;
    private final String title;
    private final String coverUrl;
    private final String downloadUrl;
    private final String date;

    public IssueModel(String publicationId, String issueId, String title, String coverUrl, String downloadUrl,
            String date) {
        this.publicationId = publicationId;
        this.issueId = issueId;
        this.title = title;
        this.coverUrl = coverUrl;
        this.downloadUrl = downloadUrl;
        this.date = date;
    }

    public String getPublicationId() {
        return publicationId;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null when the issue has no cover.
     */
    public Uri getCoverUrl() {
        return coverUrl == null ? null : Uri.parse(coverUrl);
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * The issue's date, yyyy-MM-dd.
     */
    public String getDate() {
        return date;
    }
}
