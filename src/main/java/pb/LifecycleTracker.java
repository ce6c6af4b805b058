package pb;

import javax.inject.Inject;

import logging.Logger;

/**
 * Notes when the home is paused and resumed.
 */
public class LifecycleTracker {

    @Inject
    public LifecycleTracker() {
    }

    public void onPause() {
        Logger.debug("home paused");
    }

    public void onResume() {
        Logger.debug("home resumed");
    }
}
