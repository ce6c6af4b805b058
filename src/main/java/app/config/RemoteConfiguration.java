package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The last values the remote configuration service delivered, by key, kept in the
 * "remote_configuration" preferences.
 */
@Singleton
public class RemoteConfiguration {

    private final SharedPreferences preferences;

    @Inject
    public RemoteConfiguration(Context context) {
        this.preferences = context.getSharedPreferences("remote_configuration", Context.MODE_PRIVATE);
    }

    /**
     * @return the value for the key, or null when none was delivered
     */
    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Keeps the values just delivered in place of the last ones.
     */
    public void setValues(JSONObject values) {
        SharedPreferences.Editor editor = preferences.edit().clear();
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, values.optString(key));
        }
        editor.apply();
    }
}
