/*
 * Injectable class with only an empty constructor and no state.
 */
package app.feed;

import javax.inject.Inject;

public class FeedRepository {

    @Inject
    public FeedRepository() {
    }
}
