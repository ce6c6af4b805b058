/*
 * Injectable class with only an empty constructor and no state.
 */
package app.subscription;

import javax.inject.Inject;

public class SubscriberManager {

    @Inject
    public SubscriberManager() {
    }
}
