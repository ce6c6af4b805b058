/*
 * Injectable class with only an empty constructor and no state.
 */
package app.issue;

import javax.inject.Inject;

public class IssueRepository {

    @Inject
    public IssueRepository() {
    }
}
