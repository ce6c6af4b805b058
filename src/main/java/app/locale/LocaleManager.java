/*
 * Injectable class with only an empty constructor and no state.
 */
package app.locale;

import javax.inject.Inject;

public class LocaleManager {

    @Inject
    public LocaleManager() {
    }
}
