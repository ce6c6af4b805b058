package qa;

import javax.inject.Inject;

import logging.Logger;

/**
 * Follows the state of the home's content: loaded, paused, offline or online.
 */
public class ContentController {

    @Inject
    public ContentController() {
    }

    public void onLoadingCompleted() {
        Logger.debug("content loaded");
    }

    public void pause() {
        Logger.debug("content paused");
    }

    public void onOffline() {
        Logger.debug("content offline");
    }

    public void onOnline() {
        Logger.debug("content online");
    }
}
