package he;

import javax.inject.Inject;

/**
 * Statistics helper of the home; the home only holds it.
 */
public class StatisticsHelper {

    @Inject
    public StatisticsHelper() {
    }
}
