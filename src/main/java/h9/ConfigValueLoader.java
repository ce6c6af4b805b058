package h9;

import android.content.Context;

import javax.inject.Inject;

import app.config.RemoteConfiguration;
import observers.ViewValueCallback;

/**
 * Hands a remote configuration value to a view callback.
 */
public class ConfigValueLoader {

    private final Context context;
    private final RemoteConfiguration remoteConfiguration;

    @Inject
    public ConfigValueLoader(Context context, RemoteConfiguration remoteConfiguration) {
        this.context = context;
        this.remoteConfiguration = remoteConfiguration;
    }

    /**
     * The callback is called only when the remote configuration holds a value for the key.
     *
     * @param keyRes string resource holding the key
     */
    public void load(int keyRes, ViewValueCallback callback) {
        String value = remoteConfiguration.getValue(context.getString(keyRes));
        if (value != null) {
            callback.onValue(value);
        }
    }
}
