package usecase;

import javax.inject.Inject;

/**
 * The date filter's use case. DateFilterCommand is injected with it; nothing calls it yet.
 */
public class DateFilterUseCase {

    @Inject
    public DateFilterUseCase() {
    }
}
