package ea;

import android.content.Intent;
import android.net.Uri;

import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.deeplink.DeepLinkAction;
import app.deeplink.DeepLinkCommand;
import logging.Logger;

/**
 * Turns a deep-link intent (cydenex://ACTION/path?query) into its command and runs it once the
 * home is shown.
 */
@Singleton
public class IntentRouter {

    /**
     * A link that came before the home was shown; onContentShown runs it once, on the home that
     * shows the content.
     */
    private Intent pendingIntent;

    @Inject
    public IntentRouter() {
    }

    /**
     * An intent without data is not a deep link. An unknown action or a malformed URI is logged
     * and ignored.
     */
    public void handleIntent(PPNativeHomeActivity activity, Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return;
        }
        DeepLinkCommand command;
        try {
            URI uri = new URI(data.toString());
            // A missing host, or a missing part a command needs, ends in a NullPointerException.
            command = DeepLinkAction.valueOf(uri.getHost().toUpperCase(Locale.ROOT))
                    .createCommand(activity, uri);
        } catch (URISyntaxException | IllegalArgumentException | NullPointerException e) {
            Logger.log("IntentRouter: ignored deep link " + data + ": " + e);
            return;
        }
        if (activity.homeReady) {
            command.execute();
        } else {
            pendingIntent = intent;
        }
    }

    public void onContentShown(PPNativeHomeActivity activity) {
        if (pendingIntent != null) {
            Intent intent = pendingIntent;
            pendingIntent = null;
            handleIntent(activity, intent);
        }
    }
}
