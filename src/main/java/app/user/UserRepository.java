/*
 * Injectable class with only an empty constructor and no state.
 */
package app.user;

import javax.inject.Inject;

public class UserRepository {

    @Inject
    public UserRepository() {
    }
}
