package app.model;

import android.graphics.Color;
import android.view.View;

import com.ralsavia.reader.util.DisplayUtils;
import com.ralsavia.reader.view.PPTextView;

import app.config.RemoteConfiguration;
import observers.ViewValueCallback;

/**
 * Lays the remote values of a list item over its local colours. A key is a string resource whose
 * text names the remote value; a key without a remote value leaves the view as it is.
 */
public class ListItem {

    private final RemoteConfiguration remoteConfiguration;

    public ListItem(RemoteConfiguration remoteConfiguration) {
        this.remoteConfiguration = remoteConfiguration;
    }

    public void applyBackground(int key, View view) {
        observe(key, new ViewValueCallback(view) {
            @Override
            public void onValue(Object value) {
                view.setBackgroundColor(DisplayUtils.parseColor(value.toString(), Color.BLACK));
            }
        });
    }

    public void applyTextColor(int key, PPTextView textView) {
        observe(key, new ViewValueCallback(textView) {
            @Override
            public void onValue(Object value) {
                textView.setTextColor(DisplayUtils.parseColor(value.toString(), Color.BLACK));
            }
        });
    }

    /**
     * Hands the key's remote value, if there is one, to the callback.
     */
    public void observe(int key, ViewValueCallback callback) {
        String value = remoteConfiguration.getValue(callback.getView().getContext().getString(key));
        if (value != null) {
            callback.onValue(value);
        }
    }
}
