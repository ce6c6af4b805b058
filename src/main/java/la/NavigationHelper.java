/*
 * Registers a back stack listener on the activity's fragment manager between start and stop; every
 * change, push or pop, makes the activity rebuild its options menu.
 */
package la;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Rebuilds the home's menu whenever a screen is shown over it or closed.
 */
public class NavigationHelper {

    private final AppCompatActivity activity;

    /**
     * A single listener instance is kept so that stop removes exactly the one that start added.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener =
            new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    activity.supportInvalidateOptionsMenu();
                }
            };

    public NavigationHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void start() {
        activity.getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    public void stop() {
        activity.getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }
}
