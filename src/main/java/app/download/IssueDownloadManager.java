/*
 * Injectable class with only an empty constructor and no state.
 */
package app.download;

import javax.inject.Inject;

public class IssueDownloadManager {

    @Inject
    public IssueDownloadManager() {
    }
}
