/*
 * Injectable class with only an empty constructor and no state.
 */
package app.subscription;

import javax.inject.Inject;

public class SubscriptionRepository {

    @Inject
    public SubscriptionRepository() {
    }
}
