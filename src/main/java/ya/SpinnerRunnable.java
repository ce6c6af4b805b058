package ya;

import android.app.Activity;
import android.view.View;

/**
 * Sets the visibility of the loading spinner, unless the activity is finishing.
 */
public class SpinnerRunnable implements Runnable {

    private final View view;
    private final Activity activity;
    private final int visibility;

    public SpinnerRunnable(View view, Activity activity, int visibility) {
        this.view = view;
        this.activity = activity;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            view.setVisibility(visibility);
        }
    }
}
