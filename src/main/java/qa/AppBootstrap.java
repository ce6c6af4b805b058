package qa;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells a listener when the app completes its first startup on this device.
 */
@Singleton
public class AppBootstrap {

    private final Context context;

    @Inject
    public AppBootstrap(Context context) {
        this.context = context;
    }

    /**
     * The listener is called at once, and only on the first startup ever.
     */
    public void register(Listener listener) {
        SharedPreferences prefs = context.getSharedPreferences("app_bootstrap",
                Context.MODE_PRIVATE);
        if (!prefs.getBoolean("first_startup_completed", false)) {
            prefs.edit().putBoolean("first_startup_completed", true).apply();
            listener.onFirstStartupCompleted();
        }
    }

    public interface Listener {

        void onFirstStartupCompleted();
    }
}
