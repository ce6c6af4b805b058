/*
 * Robolectric tests of the home's first load, both launched through HomeScreen, which runs the
 * looper until the home is ready or its error shows. One runs against the local API server and
 * expects the ready state with the configured publications listed. The other points the API
 * address at an unreachable port and expects the error label and no ready state.
 */
package it.ilrestodelcarlino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void homeStartsToReadyWithPublicationsLoaded() throws Exception {
        // Started inside the test, as this class has no setup method.
        HomeScreen.startServer();
        PPNativeHomeActivity activity = HomeScreen.launch(null).get();

        assertTrue(activity.homeReady);
        // The loading spinner must be gone once the home is ready.
        assertEquals(View.GONE, activity.findViewById(R.id.native_home_activity_loading_progress).getVisibility());
        assertTrue(activity.getPagerAdapter().getCount() > 0);
        // the configured publications only (the catalogue also holds home7)
        assertEquals(java.util.List.of("Daily Edition", "Sport", "Weekend"), HomeScreen.texts(activity
                .findFragmentByTag("PublicationSelectionFragment.publicationSelectionView").getView()));
    }

    @Test
    public void failedLoadShowsTheErrorLabel() {
        // no API server on the configured address
        activity().getSharedPreferences("app_configuration", 0).edit()
                .putString("api_base_url", "http://localhost:1/").commit();
        PPNativeHomeActivity activity = HomeScreen.launch(null).get();

        assertFalse(activity.homeReady);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native_home_activity_error_label).getVisibility());
    }

    /**
     * Preferences are looked up by name on the application, so writing them here configures the
     * activity launched afterwards.
     */
    private static android.content.Context activity() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
