/*
 * Injectable class with only an empty constructor and no state.
 */
package app.purchase;

import javax.inject.Inject;

public class PurchaseManager {

    @Inject
    public PurchaseManager() {
    }
}
