/*
 * Injectable class with only an empty constructor and no state.
 */
package app.purchase;

import javax.inject.Inject;

public class ProductRepository {

    @Inject
    public ProductRepository() {
    }
}
