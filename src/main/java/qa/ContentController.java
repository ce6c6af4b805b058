/*
 * Logs each change in the content's state and remembers only whether the content went offline, so
 * that a return to online is broadcast locally just once.
 */
package qa;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Inject;

import logging.Logger;

/**
 * Follows the state of the home's content: loaded, paused, offline or online. The first
 * onOnline() after an onOffline() broadcasts "PPNativeHomeActivity.appwentonline".
 */
public class ContentController {

    private final Context context;
    private boolean offline;

    @Inject
    public ContentController(Context context) {
        this.context = context;
    }

    public void onLoadingCompleted() {
        Logger.debug("content loaded");
    }

    public void pause() {
        Logger.debug("content paused");
    }

    public void onOffline() {
        Logger.debug("content offline");
        offline = true;
    }

    public void onOnline() {
        Logger.debug("content online");
        // Example: onOffline, onOffline, onOnline sends one broadcast; a second onOnline sends
        // none. An onOnline before any onOffline also sends none, because the flag starts false.
        if (offline) {
            offline = false;
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("PPNativeHomeActivity.appwentonline"));
        }
    }
}
