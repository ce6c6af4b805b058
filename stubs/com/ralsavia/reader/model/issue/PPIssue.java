// Stand-in for the reader library's PPIssue (com.ralsavia.reader): the issue key analytics records.
package com.ralsavia.reader.model.issue;

/**
 * Names one issue by its publication id and issue id.
 */
public class PPIssue {

    private final String publicationId;
    private final String issueId;

    public PPIssue(String publicationId, String issueId) {
        this.publicationId = publicationId;
        this.issueId = issueId;
    }

    /**
     * "publicationId/issueId", as analytics logs it.
     */
    @Override
    public String toString() {
        return publicationId + "/" + issueId;
    }
}
