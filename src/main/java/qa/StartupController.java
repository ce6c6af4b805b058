/*
 * Remembers a loading error until the next start, which clears it and asks the activity to reload
 * its content; destroy also clears the flag, and the other calls only log.
 */
package qa;

import com.ralsavia.paperlitsp.presentation.view.activity.BaseActivity;

import javax.inject.Inject;

import logging.Logger;

/**
 * Follows the home's startup: a start after a loading error loads the content again.
 */
public class StartupController {

    private boolean loadingError;

    @Inject
    public StartupController() {
    }

    public void start(BaseActivity activity) {
        // The flag is cleared before reloading, so a later start with no new error does not reload
        // again.
        if (loadingError) {
            loadingError = false;
            activity.reloadContent();
        }
    }

    public void pause() {
        Logger.debug("startup paused");
    }

    public void destroy() {
        loadingError = false;
    }

    public void onLoadingError() {
        loadingError = true;
    }

    public void onFirstStartupCompleted(BaseActivity activity) {
        Logger.debug("first startup of " + activity.getClass().getSimpleName());
    }
}
