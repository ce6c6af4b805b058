package it.ilrestodelcarlino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;

import app.inject.AppComponent;
import app.user.UserSession;
import config.AppConfiguration;
import di.ComponentRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private ActivityController<PPNativeHomeActivity> home;
    private AppComponent graph;
    private AppConfiguration config;
    private UserSession session;

    @Before
    public void setUp() throws Exception {
        HomeScreen.startServer();
        home = HomeScreen.launch(null);
        graph = ComponentRegistry.getComponent();
        config = graph.getAppConfiguration();
        session = graph.getUserSession();
    }

    private void send(String link) {
        // Each link is delivered to the already running activity as a new VIEW intent, with the
        // scheme prepended.
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("cydenex://" + link)));
    }

    private void go(String link) {
        send(link);
        settle();
    }

    private static void settle() {
        // 20 rounds of a 50 ms sleep plus a looper idle give about one second for requests and
        // their UI updates to finish.
        for (int i = 0; i < 20; i++) {
            HomeScreen.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void serverDown() {
        // `commit` writes the value synchronously, so the next request already reads the
        // unreachable localhost port 1.
        home.get().getSharedPreferences("app_configuration", 0).edit()
                .putString("api_base_url", "http://localhost:1/").commit();
    }

    @Test
    public void dpmTokenIsSentOnlyWhileNoValidOneIsStored() {
        serverDown();
        go("UPDATEDPMTOKEN/?token=t1");
        // With the server unreachable, the upload fails and no token is stored.
        assertNull(config.dpmToken());
        // Clearing the preferences removes the unreachable base URL, so the next upload reaches
        // the server again.
        home.get().getSharedPreferences("app_configuration", 0).edit().clear().commit();
        go("UPDATEDPMTOKEN/?token=t2&os=android");
        assertEquals("t2", config.dpmToken());
        go("UPDATEDPMTOKEN/?token=t3");
        // Once t2 is stored, t3 is not sent and the stored token stays t2.
        assertEquals("t2", config.dpmToken());
    }

    @Test
    public void ssoLoginKeepsTheSessionBehindAWaitingDialogAndLogoutEndsIt() {
        send("SSOLOGIN/?loginType=email&username=ann&password=pw");
        // Runs pending fragment transactions now, so the waiting dialog can be checked before the
        // login request finishes.
        home.get().getSupportFragmentManager().executePendingTransactions();
        assertTrue(HomeScreen.dialogTexts(home.get()).contains("Please wait…"));
        settle();
        // Once settled, the waiting dialog is gone and the session is open.
        assertTrue(HomeScreen.dialogTexts(home.get()).isEmpty());
        assertTrue(session.isLoggedIn());
        go("SSOLOGOUT/");
        assertFalse(session.isLoggedIn());
        // A login without a loginType parameter still opens a session.
        go("SSOLOGIN/?username=ann&password=pw");
        assertTrue(session.isLoggedIn());
    }

    @Test
    public void refusedOrUnreachedLoginStartsNoSession() {
        // An empty password is refused, and no session starts.
        go("SSOLOGIN/?loginType=email&username=ann&password=");
        assertFalse(session.isLoggedIn());
        serverDown();
        go("SSOLOGIN/?loginType=email&username=ann&password=pw");
        assertFalse(session.isLoggedIn());
        // A failed login also leaves no waiting dialog on screen.
        assertTrue(HomeScreen.dialogTexts(home.get()).isEmpty());
    }

    @Test
    public void trackEventLogsNameAndFields() {
        go("TRACKEVENT/?eventName=opened&screen=home");
        // The "Tracker" log line is the event name followed by the remaining query fields as a
        // map.
        assertTrue(ShadowLog.getLogsForTag("Tracker").stream()
                .anyMatch(item -> item.msg.equals("opened {screen=home}")));
    }

    @Test
    public void openArchiveShowsTheIssuesOrTheErrorToast() {
        go("OPENARCHIVE/");
        assertTrue(HomeScreen.texts(home.get().getSupportFragmentManager()
                .findFragmentByTag("archive.fragment").getView()).contains("Daily Edition, 3 June 2024"));
        // Clearing the cached publication list makes the next archive open fetch it again, and
        // with the server down that fetch fails and shows the error toast.
        graph.getPublicationListProvider().setPublicationList(null);
        serverDown();
        go("OPENARCHIVE/");
        assertEquals(home.get().getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }
}
