/*
 * Robolectric tests of the reader's issue-download screen. Most tests launch the home with a link,
 * take the intent the home started and build a ReaderActivity from it. screen steps the main
 * looper one task at a time, so the download is still running when the fragment view is first
 * read, while shown drains the looper until the file-size text appears. Log lines under the
 * Tracker tag, counted by logged, show which issues were saved or opened.
 */
package it.ilrestodelcarlino.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralsavia.paperlitsp.presentation.view.activity.ReaderActivity;
import com.ralsavia.reader.model.IssueModel;

import app.fragment.IssueDownloadFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IssueDownloadTest {

    /**
     * Main looper shadow, set before each test and shared by screen and shown.
     */
    private ShadowLooper main;

    @Before
    public void server() throws Exception {
        HomeScreen.startServer();
        main = shadowOf(Looper.getMainLooper());
    }

    private static ActivityController<ReaderActivity> reader(String deepLink) {
        // The home's next started activity is taken as the reader intent.
        Intent intent = shadowOf(HomeScreen.launch(deepLink).get()).getNextStartedActivity();
        return Robolectric.buildActivity(ReaderActivity.class, intent).create().start().resume();
    }

    /** Task by task, so the download is still running. */
    private View screen(ReaderActivity a) {
        Fragment f = null;
        // At most 1000 single tasks; it sleeps 5 ms only when the queue is empty, giving
        // background threads time to post work.
        for (int i = 0; i < 1000 && f == null; i++) {
            HomeScreen.sleep(main.isIdle() ? 5 : 0);
            main.runOneTask();
            f = a.getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
        return f.getView();
    }

    private String shown(ReaderActivity a) {
        String t = "";
        // Stops once the texts contain "bytes)", the file-size suffix, or after 200 rounds of 25
        // ms, about 5 s; the last texts are returned either way, so callers can also check the
        // suffix never appeared.
        for (int i = 0; i < 200 && !t.contains("bytes)"); i++) {
            HomeScreen.sleep(25);
            main.idle();
            t = HomeScreen.texts(a.getWindow().getDecorView()).toString();
        }
        return t;
    }

    private static long logged(String message) {
        // Only messages equal to the given text are counted.
        return ShadowLog.getLogsForTag("Tracker").stream().filter(l -> l.msg.equals(message)).count();
    }

    @Test
    public void openIssueAndReadDownloadAndShowTheIssue() {
        ReaderActivity a = reader("cydenex://OPENISSUE/phone3/2024-06-02").get();
        View screen = screen(a);
        // Title, then file name, then size; the progress bar is read after the download has
        // finished.
        assertTrue(shown(a).contains("Daily Edition, 2 June 2024\n2024-06-02.txt ("));
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.issue_download_progress)).getProgress());
        // A second reader opened within the same test must show its own publication and date.
        assertTrue(shown(reader("cydenex://READ/phone1/2024-05-27").get()).contains("Sport, 27 May 2024"));
        assertNotNull(((ImageView) screen.findViewById(R.id.issue_download_cover)).getDrawable());
    }

    @Test
    public void latestLastAndMyIssuesOpenWhatTheyName() {
        assertTrue(shown(reader("cydenex://OPENLATESTISSUE/phone4").get()).contains("Weekend, 1 June 2024"));
        Intent last = shadowOf(HomeScreen.launch("cydenex://OPENLASTISSUE/phone4").get()).getNextStartedActivity();
        assertEquals("2024-06-01", last.getStringExtra("READER_INTENT_ISSUE_ID"));
        View home = HomeScreen.launch("cydenex://OPENMYISSUES/").get().getWindow().getDecorView();
        assertTrue(HomeScreen.texts(home).contains("phone4 / 2024-06-01"));
    }

    @Test
    public void backCancelsSavesAndGoesBack() {
        ReaderActivity a = reader("cydenex://OPENISSUE/phone3/2024-06-01").get();
        // Back is clicked while the download still runs, since screen stops stepping as soon as
        // the fragment exists.
        screen(a).findViewById(R.id.issue_download_back).performClick();
        assertTrue(a.isFinishing());
        assertFalse(shown(a).contains("bytes)"));
        // Exactly one save record, with download id 1.
        assertEquals(1, logged("issueSaved {issue=phone3/2024-06-01, downloadId=1}"));
    }

    @Test
    public void recreationKeepsTheIdsAndTheIssueDirectory() {
        ActivityController<ReaderActivity> c = reader("cydenex://OPENISSUE/phone3/2024-06-01");
        screen(c.get());
        FragmentManager fm = c.get().getSupportFragmentManager();
        Fragment f = fm.findFragmentById(android.R.id.content);
        // Detach, attach and a full recreate; the issue line must be logged exactly twice.
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        c.recreate();
        assertTrue(shown(c.get()).contains("Daily Edition, 1 June 2024\n2024-06-01.txt ("));
        assertEquals(2, logged("issue {issue=phone3/2024-06-01}"));
    }

    @Test
    public void downloadedIssueOpensFromStorageAndAFailedLookupShowsTheError() throws Exception {
        // A stored zero-byte file and an unreachable API: the stored date opens from disk showing
        // 0 bytes, while the unstored 2024-05-26 fails its lookup and shows only the error string.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(),
                "issues/phone4/2024-05-25/2024-05-25.txt");
        file.getParentFile().mkdirs();
        file.createNewFile();
        RuntimeEnvironment.getApplication().getSharedPreferences("app_configuration", 0).edit()
                .putString("api_base_url", "http://localhost:1/").commit();
        assertEquals("[2024-05-25\n2024-05-25.txt (0 bytes)]", open("2024-05-25"));
        assertEquals("[" + RuntimeEnvironment.getApplication().getString(R.string.error) + "]", open("2024-05-26"));
    }

    private static String open(String issueId) {
        // Builds the reader directly with the two extras the home would put, skipping the home.
        View screen = Robolectric.buildActivity(ReaderActivity.class, new Intent()
                .putExtra("READER_INTENT_PUBLICATION_ID", "phone4").putExtra("READER_INTENT_ISSUE_ID", issueId))
                .setup().get().getWindow().getDecorView();
        // Waits up to about 5 s until any text is visible.
        HomeScreen.until(() -> !HomeScreen.texts(screen).isEmpty());
        return HomeScreen.texts(screen).toString();
    }

    @Test
    public void missingCoverUrlLoadsNoCover() {
        ReaderActivity a = reader("cydenex://OPENISSUE/phone1/2024-06-03").get();
        String url = "http://localhost:8765/downloads/phone1/2024-06-03.txt";
        // The model is built with empty strings in its other fields; no cover drawable may load.
        Fragment f = IssueDownloadFragment.newInstance(new IssueModel("phone1", "2024-06-03", "", "", url, ""), url);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ImageView cover = f.getView().findViewById(R.id.issue_download_cover);
        assertTrue(shown(a).contains("Sport, 3 June 2024\n2024-06-03.txt ("));
        assertNull(cover.getDrawable());
    }
}
