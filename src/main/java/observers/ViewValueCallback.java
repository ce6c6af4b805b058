package observers;

import android.view.View;

/**
 * Receives a value meant for one view (a remote colour, a logo address).
 */
public abstract class ViewValueCallback {

    private final View view;

    public ViewValueCallback(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public abstract void onValue(Object value);
}
