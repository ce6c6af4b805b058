/*
 * A class with no members beyond an injectable no-argument constructor.
 */
package app.cache;

import javax.inject.Inject;

public class CacheManager {

    @Inject
    public CacheManager() {
    }
}
