/*
 * Robolectric tests that drive the home activity through deep links and check which screen,
 * dialog, started activity or command each link leads to. Each test starts the local API server,
 * launches the home with launch, then feeds links into that same activity with open, which
 * delivers a new VIEW intent and drains the main looper. Some screens appear only after background
 * work, so until keeps polling with sleeps and looper runs. The home and activity fields are
 * shared by these helpers, so launch must run before open, shown or texts.
 */
package it.ilrestodelcarlino.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;
import com.ralsavia.paperlitsp.presentation.view.activity.ReaderActivity;

import java.io.File;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.deeplink.*;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Controller of the home launched last; open sends new intents through it, and a restart after
     * the online broadcast replaces the activity it returns.
     */
    private ActivityController<PPNativeHomeActivity> home;
    /**
     * Activity the assertions read; it must be re-read from home after a launch or a recreation.
     */
    private PPNativeHomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // startServer catches the BindException of an already started server, so calling it before
        // every test is harmless.
        HomeScreen.startServer();
    }

    /**
     * Replaces both fields; a null link launches with a MAIN intent instead of a VIEW one.
     */
    private void launch(String link) {
        home = HomeScreen.launch(link);
        activity = home.get();
    }

    /**
     * Links in these tests are written without the scheme, which is prefixed here; idle() runs
     * only tasks already posted, so work finishing on other threads needs until.
     */
    private void open(String link) {
        home.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("cydenex://" + link)));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The condition is checked first, then after each sleep of 25 ms and looper drain, 200 checks
     * in all, about 5 s; false on timeout lets the caller's assertTrue report the link.
     */
    private boolean until(BooleanSupplier done) {
        for (int i = 0; i < 200; i++, HomeScreen.sleep(25), shadowOf(getMainLooper()).idle()) {
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while a fragment with that tag is added, dialogs included.
     */
    private boolean shown(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * Joins the toString forms of both lists; callers only use contains, so an empty expected text
     * always matches.
     */
    private String texts() {
        return HomeScreen.texts(activity.findViewById(android.R.id.content)) + "" + HomeScreen.dialogTexts(activity);
    }

    @Test
    public void screenLinksOpenTheirScreen() {
        launch(null);
        // Each row holds a link, the fragment tag it must show and a text the screen must contain;
        // links open one after another in the same activity.
        String[][] rows = {
            {"opennewsstandsearch/", "search", ""}, {"openfeed/f1", "feed", "f1"},
            {"openpaperlitfeed/f2", "feed", "f2"}, {"openfeaturedarticle/a3", "feed", "a3"},
            {"openui/feed/f4", "feed", "f4"},
            {"opensettings/", "settings", "Settings"}, {"openaccount/", "profile", "Profile"},
            {"opensso/", "sso", "Sign in"}, {"openmenuaccount/", "menu.account", "Account"},
            {"opencontactus/", "contact.us", "Contact us"}, {"opencredits/", "credits", "Credits"},
            {"ratethisapp/", "rating", "Rate this app"}, {"showdialog/?body=Hi%20there", "dialog", "Hi there"},
            {"opendialogoffline/", "dialog", "offline"},
            {"opendatefilter/", "date.filter", ""}, {"openmyissues/", "my.issues", ""},
            {"openredeemcoupon/", "coupon", ""}, {"opensubscriptions/", "paywall", ""},
            {"openarchive/", "archive.fragment", "3 June 2024"},
        };
        for (String[] row : rows) {
            open(row[0]);
            assertTrue(row[0], until(() -> shown(row[1]) && texts().contains(row[2])));
        }
    }

    @Test
    public void issueLinksOpenTheReader() throws Exception {
        launch(null);
        // A stored issue for phone3 dated 2024-06-02; the openlastissue row expects this date, the
        // openlatestissue row a different one.
        File issue = new File(activity.getFilesDir(), "issues/phone3/2024-06-02");
        issue.mkdirs();
        new File(issue, "issue.txt").createNewFile();
        String[][] rows = {
            {"read/p1/i1", "p1", "i1"}, {"openissue/p2/i2", "p2", "i2"},
            {"openlastissue/phone3", "phone3", "2024-06-02"}, {"openlatestissue/phone3", "phone3", "2024-06-03"},
        };
        for (String[] row : rows) {
            open(row[0]);
            // One-element array lets the lambda hand the started intent to the assertion below.
            Intent[] in = new Intent[1];
            // getNextStartedActivity removes the intent it returns, so each row sees only the
            // activity its own link started.
            assertTrue(row[0], until(() -> (in[0] = shadowOf(activity).getNextStartedActivity()) != null));
            // Class, publication id and issue id compared as one string, e.g. the reader class
            // name followed by "p1" and "i1" for read/p1/i1.
            assertEquals(ReaderActivity.class.getName() + row[1] + row[2], in[0].getComponent().getClassName()
                    + in[0].getStringExtra("READER_INTENT_PUBLICATION_ID") + in[0].getStringExtra("READER_INTENT_ISSUE_ID"));
        }
    }

    @Test
    public void webContentLinksShowTheWebDialog() {
        launch(null);
        // The first URL is percent-encoded, the second raw; both must load the same plain form.
        open("openwebcontent/http%3A%2F%2Flocalhost%2Fa");
        open("openwebcontentfromtabbar/http://localhost/b");
        // The two web dialogs are taken as the last two fragments, in the order they were opened.
        java.util.List<?> dialogs = activity.getSupportFragmentManager().getFragments();
        DialogFragment plain = (DialogFragment) dialogs.get(dialogs.size() - 2);
        DialogFragment tabBar = (DialogFragment) dialogs.get(dialogs.size() - 1);
        assertEquals("http://localhost/a", loadedUrl(plain));
        assertEquals("http://localhost/b", loadedUrl(tabBar));
        assertTrue(plain.isCancelable());
        assertFalse(tabBar.isCancelable());
        assertEquals(2, ((ViewGroup) tabBar.getView()).getChildCount());
    }

    /**
     * The WebView is taken as the last child of the dialog's root view; its shadow reports the URL
     * it last loaded.
     */
    private static String loadedUrl(DialogFragment dialog) {
        ViewGroup view = (ViewGroup) dialog.getView();
        return shadowOf((WebView) view.getChildAt(view.getChildCount() - 1)).getLastLoadedUrl();
    }

    @Test
    public void homeLinksChangeTheHome() {
        launch(null);
        open("openlink/?url=http%3A%2F%2Fexample.org%2Fp");
        // openlink must start an outside VIEW intent with the decoded URL.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " http://example.org/p", view.getAction() + " " + view.getDataString());
        String types = "";
        // Bookmarks and newsstand are each opened twice to show switching works both ways;
        // openmagazine gives the same type as opennewsstand.
        for (String link : "openbookmarks/,opennewsstand/,openbookmarks/,openmagazine/".split(",")) {
            open(link);
            types += activity.getContentType() + " ";
        }
        assertEquals("BOOKMARK MAIN_PUBLICATION BOOKMARK MAIN_PUBLICATION ", types);
        activity.setViewType(6);
        // With view type 6 set, the header-feed link must leave index 0 as the only selected id.
        open("openheaderfeed/0");
        assertArrayEquals(new int[] {0}, activity.getSelectedIds());
        // Each link is opened over a settings screen and a dialog and must close both.
        for (String link : "dismiss/,openhomeweb/,opencategories/".split(",")) {
            open("opensettings/");
            open("showdialog/?body=x");
            open(link);
            assertTrue(link, until(() -> !shown("settings") && !shown("dialog")));
        }
        // crash/ must throw out of the looper run into the test.
        assertThrows(RuntimeException.class, () -> open("crash/"));
    }

    @Test
    public void otherIssuesLinksReachTheirCommand() {
        launch(null);
        String[][] rows = {
            {"redeemcoupon/C1", "RedeemCoupon"}, {"requirebillingprocess/p", "Purchase"},
            {"restorepurchases/", "RestorePurchases"}, {"trackevent/?eventName=e", "TrackEvent"},
            {"ssologin/?loginType=t", "SsoLogin"}, {"ssologout/", "SsoLogout"},
            {"updatedpmtoken/?token=t", "UpdateDpmToken"},
        };
        for (String[] row : rows) {
            // Commands are built directly: the upper-cased host names the DeepLinkAction constant,
            // e.g. redeemcoupon gives REDEEMCOUPON and then RedeemCouponCommand.
            URI uri = URI.create("cydenex://" + row[0]);
            assertEquals(row[1] + "Command", DeepLinkAction.valueOf(uri.getHost().toUpperCase())
                    .createCommand(activity, uri).getClass().getSimpleName());
        }
    }

    @Test
    public void linksWaitForTheHomeBadOnesAreIgnored() {
        // A link given at launch runs only once the home is ready.
        launch("cydenex://opensettings/");
        assertTrue(activity.homeReady && shown("settings"));
        open("dismiss/");
        int fragments = activity.getSupportFragmentManager().getFragments().size();
        // Unknown host, a link with a space, an empty host and updatedpmtoken without its token;
        // none may add a fragment or start an activity.
        for (String link : "nosuch/x,bad link,/nohost,updatedpmtoken/".split(",")) {
            open(link);
        }
        assertEquals(fragments, activity.getSupportFragmentManager().getFragments().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Port 1 makes the next launch's load fail, so the home never becomes ready.
        activity.getSharedPreferences("app_configuration", 0).edit()
                .putString("api_base_url", "http://localhost:1/").commit();
        launch(null);
        open("opensettings/");
        assertFalse(activity.homeReady || shown("settings"));
        // back online: the restarted home runs the kept link
        activity.getSharedPreferences("app_configuration", 0).edit().clear().commit();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(new Intent("PPNativeHomeActivity.appwentonline"));
        shadowOf(getMainLooper()).idle();
        // The online broadcast recreated the activity, so the field is refreshed and settled
        // again.
        assertNotSame(activity, home.get());
        activity = home.get();
        HomeScreen.settle(activity);
        assertTrue(activity.homeReady && shown("settings"));
    }

    @Test
    public void actionFieldsAreReadFromTheQuery() {
        // Pairs split on &, empty parts skipped, values kept percent-encoded, a key without = gets
        // an empty value, and only the first = splits, so d=e=f gives d mapped to e=f.
        assertEquals("{a=1, b=x%20y, c=, d=e=f}",
                new CrashCommand(null, "a=1&b=x%20y&&c&d=e=f").getActionFieldsFromQuery().toString());
        // A null query gives an empty map.
        assertTrue(new CrashCommand(null, null).getActionFieldsFromQuery().isEmpty());
    }
}
