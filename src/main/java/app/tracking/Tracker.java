package app.tracking;

import android.util.Log;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The analytics sink: writes each event to the log.
 */
@Singleton
public class Tracker {

    private static final String TAG = "Tracker";

    @Inject
    public Tracker() {
    }

    public void send(String event, Map fields) {
        Log.i(TAG, event + " " + fields);
    }
}
