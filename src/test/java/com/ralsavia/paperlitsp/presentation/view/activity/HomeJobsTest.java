/*
 * Drives PPNativeHomeActivity end to end under Robolectric: toolbar menus for each template,
 * overlay fragments (publication selection, archive, category selection, search, date filter,
 * onboarding), local broadcasts, loading and error states, bookmarks read from files, state across
 * recreation, header feed tabs, activity results, Back, and offline detection. Each test starts
 * HomeScreen's server in @Before and then launches the home. The helpers settle the activity after
 * each action, so fragment commits and posted work finish before the next lookup. Several tests
 * point api_base_url in the app_configuration preferences at an unreachable local port, so that
 * later requests fail and the error branches show.
 */
package com.ralsavia.paperlitsp.presentation.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.*;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.view.menu.*;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsavia.paperlitcore.domain.PublicationCategory;
import com.ralsavia.paperlitsp.model.PublicationModel;
import com.ralsavia.paperlitsp.presentation.view.fragment.*;

import config.AppConfiguration;
import ic.ResultListener;
import it.ilrestodelcarlino.android.HomeScreen;
import it.ilrestodelcarlino.android.R;

import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * These three tags are the ones HomePagerAdapter passes to show() for the publication
     * selection, the archive and the category selection.
     */
    static final String SEL = "PublicationSelectionFragment.publicationSelectionView";
    static final String ARC = "archive.fragment";
    static final String CAT = "CategoriesSelectionFragment.categoriesSelectionView";
    /**
     * Reassigned when a test relaunches or recreates the activity, so the tests read a fresh
     * instance after each such step.
     */
    ActivityController<PPNativeHomeActivity> c;
    PPNativeHomeActivity a;

    @Before
    public void server() throws Exception {
        HomeScreen.startServer();
    }

    void launch() {
        c = HomeScreen.launch(null);
        a = c.get();
    }

    /**
     * Settles first, so pending fragment transactions are applied; returns null when no fragment
     * with the tag is attached.
     */
    Fragment f(String tag) {
        HomeScreen.settle(a);
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    void send(Intent i) {
        // Uses LocalBroadcastManager, which the home listens on for these actions; the settle
        // afterwards lets any fragment that a receiver commits appear.
        LocalBroadcastManager.getInstance(a).sendBroadcast(i);
        HomeScreen.settle(a);
    }

    void send(String action) {
        send(new Intent(action));
    }

    void tap(Toolbar bar, int id) {
        // The assert fails the test if the id is not in that toolbar's menu or the item is not
        // handled.
        assertTrue(bar.getMenu().performIdentifierAction(id, 0));
        HomeScreen.settle(a);
    }

    void template(int id) {
        // Calls onMenuItemClick directly with a stand-alone ActionMenuItem, so a template can be
        // chosen even when its item is not in the current menu. It does not settle, so callers
        // settle themselves or look up through f().
        a.onMenuItemClick(new ActionMenuItem(a, 0, id, 0, 0, ""));
    }

    List<String> menu() {
        List<String> out = new ArrayList<>();
        Menu m = a.cydenexToolbar.getMenu();
        // Titles are collected in menu order, so the asserts also check the order of the items.
        for (int i = 0; i < m.size(); i++) out.add(m.getItem(i).getTitle().toString());
        return out;
    }

    void enableCategorySelection() {
        // Swaps the activity's configuration for a subclass in which only
        // isCategorySelectionEnabled is changed; every other setting is inherited.
        a.appConfiguration = new AppConfiguration(a) {
            @Override
            public boolean isCategorySelectionEnabled() {
                return true;
            }
        };
    }

    void back() {
        // Pops the top back stack entry at once, without waiting for the looper.
        a.getSupportFragmentManager().popBackStackImmediate();
    }

    @Test
    public void menuRulesAndClicks() {
        launch();
        // first start: the selection opens below the toolbar, which keeps its menu
        assertEquals(R.id.native_home_activity_pages, ((View) f(SEL).getView().getParent()).getId());
        // The starting template's menu has these three items in this order.
        assertEquals(Arrays.asList("Template 1", "Template 4", "Search"), menu());
        // Choosing template 4 sets the view type to 4 while the selection is still open.
        tap(a.cydenexToolbar, R.id.native_home_activity_menu_template_4);
        assertEquals(4, a.getViewType());
        back();
        assertNull(f(SEL));
        // Template 7 A adds Template 3 and Publications to the menu, and its first item is not
        // shown as an action button.
        template(R.id.native_home_activity_menu_template_7_A);
        HomeScreen.settle(a);
        assertEquals(Arrays.asList("Template 3", "Template 1", "Template 4", "Publications", "Search"), menu());
        assertFalse(((MenuItemImpl) a.cydenexToolbar.getMenu().getItem(0)).requestsActionButton());
        tap(a.cydenexToolbar, R.id.native_home_activity_menu_publication);
        assertNotNull(f(SEL));
        tap(a.cydenexToolbar, R.id.native_home_activity_menu_search);
        assertTrue(f("search") instanceof SearchCydenexDialogFragment);
        // clearCurrentPage removes both the search dialog and the publication selection.
        a.clearCurrentPage();
        assertNull(f("search"));
        assertNull(f(SEL));
        // The bookmark content type leaves the toolbar menu empty.
        a.onContentTypeChanged(ContentType.BOOKMARK);
        assertEquals(0, a.cydenexToolbar.getMenu().size());
    }

    @Test
    public void archiveEntries() {
        launch();
        template(R.id.native_home_activity_menu_template_1);
        Toolbar bar = a.findViewById(R.id.native_home_activity_template_1_bottombar);
        // From template 1's bottom bar the archive opens in the pages container, under the home's
        // toolbar.
        tap(bar, R.id.native_home_activity_menu_archive);
        Fragment archive = f(ARC);
        assertEquals(R.id.native_home_activity_pages, archive.getId());
        // The first child of the archive's view is its own toolbar, and its options item opens the
        // date filter.
        tap((Toolbar) ((ViewGroup) archive.getView()).getChildAt(0), R.id.archive_options);
        assertNotNull(f("date.filter"));
        // The archive-on-top item reopens the archive in android.R.id.content, so it covers the
        // home's toolbar as well.
        tap(bar, R.id.native_home_activity_menu_archive_on_top);
        assertEquals(android.R.id.content, f(ARC).getId());
    }

    @Test
    public void broadcasts() {
        launch();
        // Prefix of the extra keys; the receiver reads the URL and the two flags under this prefix
        // with the suffixes below.
        String k = "PPNativeHomeActivity.webContent";
        send(new Intent("PPNativeHomeActivity.openWebContent").putExtra(k + "Url", "http://x/")
                .putExtra(k + "DisableBackButton", true).putExtra(k + "CloseButtonEnabled", true));
        WebDialogFragment web = (WebDialogFragment) f("PPNativeHomeActivity.webFragment");
        assertEquals("http://x/", web.requireArguments().getString("WebDialogFragment.url"));
        // With both flags set, the dialog cannot be cancelled and its first child is a close
        // button, an ImageButton.
        assertFalse(web.isCancelable());
        assertTrue(((ViewGroup) web.getView()).getChildAt(0) instanceof ImageButton);
        send("PPNativeHomeActivity.showProgress");
        // onModelLoaded does not hide the spinner that the broadcast showed; only the hideProgress
        // broadcast does.
        a.onModelLoaded();
        assertEquals(View.VISIBLE, a.loadingLayout.getVisibility());
        send("PPNativeHomeActivity.hideProgress");
        assertEquals(View.GONE, a.loadingLayout.getVisibility());
        // loaded content is not replaced by a later error
        send("SPApplication.loadingError");
        assertEquals(View.GONE, a.loadingErrorLabel.getVisibility());
    }

    @Test
    public void loadingErrorThenOnlineRestartsOnce() {
        Context app = RuntimeEnvironment.getApplication();
        // Set before launch, so the first load already fails.
        app.getSharedPreferences("app_configuration", 0).edit().putString("api_base_url", "http://localhost:1/").commit();
        launch();
        send("SPApplication.loadingError");
        // Without a message extra the label shows the default loading error string; with one, the
        // label shows the extra's text.
        assertEquals(a.getString(R.string.sp_loading_error), a.loadingErrorLabel.getText().toString());
        send(new Intent("SPApplication.loadingError").putExtra("SPApplication.loadingError.message", "boom"));
        assertEquals("boom", a.loadingErrorLabel.getText().toString());
        // Clearing the preferences removes the unreachable base URL, so the restart that follows
        // can load.
        app.getSharedPreferences("app_configuration", 0).edit().clear().commit();
        send("PPNativeHomeActivity.appwentonline");
        // The first online broadcast after the error restarts the activity, so the controller now
        // holds a new instance.
        assertNotSame(a, c.get());
        a = c.get();
        // A second online broadcast once the home is ready keeps the same instance, and only one
        // publication selection exists afterwards.
        send("PPNativeHomeActivity.appwentonline");
        assertTrue(a.homeReady);
        assertSame(a, c.get());
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof PublicationSelectionFragment).count());
    }

    @Test
    public void newsstandCardsBookmarksAndTemplateLayout() throws Exception {
        launch();
        // Closes the publication selection that opens on first start, so the issue list is on
        // screen.
        back();
        RecyclerView list = a.findViewById(R.id.cydenex_issue_list);
        HomeScreen.until(() -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("Daily Edition, 3 June 2024", "Sport, 3 June 2024", "Weekend, 1 June 2024"),
                HomeScreen.texts(list));
        // Tapping the second row starts the reader with that row's publication id.
        list.getChildAt(1).performClick();
        assertEquals("phone1", shadowOf(a).getNextStartedActivity().getStringExtra("READER_INTENT_PUBLICATION_ID"));
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        template(R.id.native_home_activity_menu_template_1);
        RecyclerView grid = a.findViewById(R.id.cydenex_issue_list);
        // Template 1 lays the issues out on a grid of two columns instead of a list.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        a.onContentTypeChanged(ContentType.BOOKMARK);
        assertTrue(HomeScreen.texts(a.findViewById(R.id.native_home_activity_template_1_tabbed_container))
                .contains(a.getString(R.string.my_issues_empty)));
        // A bookmark is an empty file under the files directory, at
        // issues/<publication>/<date>/<date>.txt; the bookmark list then shows the publication and
        // the date joined by a slash.
        java.io.File issue = new java.io.File(a.getFilesDir(), "issues/phone3/2024-06-02/2024-06-02.txt");
        issue.getParentFile().mkdirs();
        issue.createNewFile();
        a.onContentTypeChanged(ContentType.BOOKMARK);
        RecyclerView bookmarks = a.findViewById(R.id.cydenex_issue_list);
        HomeScreen.until(() -> bookmarks.getChildCount() == 1);
        assertEquals(Arrays.asList("phone3 / 2024-06-02"), HomeScreen.texts(bookmarks));
        // back to the publications, whose issues fail to load
        RuntimeEnvironment.getApplication().getSharedPreferences("app_configuration", 0).edit()
                .putString("api_base_url", "http://localhost:1/").commit();
        a.onContentTypeChanged(ContentType.MAIN_PUBLICATION);
        View tab = a.findViewById(R.id.native_home_activity_template_1_tabbed_container);
        // Waits until the tab holds a single text, which must be the error string.
        HomeScreen.until(() -> HomeScreen.texts(tab).size() == 1);
        assertEquals(Arrays.asList(a.getString(R.string.error)), HomeScreen.texts(tab));
    }

    @Test
    public void categorySelectionListsSavesAndGoesOnOrShowsTheError() {
        launch();
        back();
        // Must come before switching to 7 A, because the detail update only opens the category
        // selection when the flag is on.
        enableCategorySelection();
        template(R.id.native_home_activity_menu_template_7_A);
        send("IssueDetailsFragment.updateDetailInfo");
        ListView list = f(CAT).getView().findViewById(R.id.categories_list);
        HomeScreen.until(() -> list.getCount() == 2);
        assertEquals("News", list.getItemAtPosition(0));
        // Tapping the second category saves its id, closes the category list and opens the
        // publication selection.
        shadowOf(list).performItemClick(1);
        assertEquals("sport", a.getSelectedCategory().getId());
        assertNull(f(CAT));
        assertNotNull(f(SEL));
        RuntimeEnvironment.getApplication().getSharedPreferences("app_configuration", 0).edit()
                .putString("api_base_url", "http://localhost:1/").commit();
        // With the base URL unreachable, the reopened category screen ends with just the error
        // text.
        a.openCategorySelection();
        View error = f(CAT).getView();
        HomeScreen.until(() -> HomeScreen.texts(error).contains(a.getString(R.string.error)));
        assertEquals(Arrays.asList(a.getString(R.string.error)), HomeScreen.texts(error));
    }

    @Test
    public void dateFilterFromTheLinkAndFromTheArchive() {
        // This link opens the date filter dialog straight away, with no tap needed.
        c = HomeScreen.launch("cydenex://opendatefilter/");
        a = c.get();
        // pick() passes a zero-based month, as DatePicker.updateDate does, so 5 is the sixth
        // month; the archive then lists the two issues of that day.
        pick(5, 3);
        // The archive's second child is the list of issues, and its first child is the toolbar.
        ListView issues = (ListView) ((ViewGroup) f(ARC).getView()).getChildAt(1);
        HomeScreen.until(() -> issues.getCount() > 0);
        assertEquals(Arrays.asList("Daily Edition, 3 June 2024", "Daily Edition, 3 June 2024, evening"),
                Arrays.asList(issues.getItemAtPosition(0), issues.getItemAtPosition(1)));
        assertEquals(2, issues.getCount());
        tap((Toolbar) ((ViewGroup) f(ARC).getView()).getChildAt(0), R.id.archive_options);
        // A date with no issues leaves one row holding the empty-filter message.
        pick(0, 1);
        assertEquals(a.getString(R.string.date_filter_empty), issues.getItemAtPosition(0));
        assertEquals(1, issues.getCount());
    }

    /**
     * The year is fixed; pressing the positive button confirms the date, and the settle lets the
     * archive update.
     */
    void pick(int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) f("date.filter")).getDialog();
        picker.updateDate(2024, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeScreen.settle(a);
    }

    @Test
    public void detailUpdateBranches() {
        launch();
        // Only remote config is switched off; every other setting is inherited.
        a.appConfiguration = new AppConfiguration(a) {
            @Override
            public boolean isRemoteConfigEnabled() {
                return false;
            }
        };
        back();
        // With a saved publication, the detail update selects its id and opens the archive.
        a.saveSelectedPublication(new PublicationModel("p1", "Daily"));
        send("IssueDetailsFragment.updateDetailInfo");
        assertEquals("p1", a.getSelectedId());
        assertTrue(f(ARC) instanceof ArchiveFragment);
        back();
        // After the archive is popped, a second update does not open it again.
        send("IssueDetailsFragment.updateDetailInfo");
        assertNull(f(ARC));
        enableCategorySelection();
        template(R.id.native_home_activity_menu_template_7_A);
        // Under 7 A with category selection enabled and no category saved, the update opens the
        // category list and empties the toolbar menu.
        send("IssueDetailsFragment.updateDetailInfo");
        assertNotNull(f("CategoriesSelectionFragment.categoriesSelectionView"));
        assertEquals(0, a.cydenexToolbar.getMenu().size());
        back();
        // Once a category is saved, the update no longer opens the category list.
        a.saveSelectedCategory(new PublicationCategory("c1", "Sport"));
        assertEquals("Sport", a.getSelectedCategory().getName());
        send("IssueDetailsFragment.updateDetailInfo");
        assertNull(f("CategoriesSelectionFragment.categoriesSelectionView"));
    }

    @Test
    public void stateSurvivesRecreation() {
        launch();
        a.setPendingTabIndex(0);
        // An empty pending array leaves the selection null, while a non-empty one is applied by
        // the next onModelLoaded.
        a.setPendingSelectionIds(new int[0]);
        a.onModelLoaded();
        assertNull(a.getSelectedIds());
        a.setPendingSelectionIds(new int[] {4});
        a.onModelLoaded();
        assertArrayEquals(new int[] {4}, a.getSelectedIds());
        a.setSelectedId("p2");
        a.setContentType(ContentType.BOOKMARK);
        // recreate builds a new activity, and the asserts show that the selection, the selected id
        // and the content type carry over.
        c.recreate();
        a = c.get();
        HomeScreen.settle(a);
        assertArrayEquals(new int[] {4}, a.getSelectedIds());
        assertEquals("p2", a.getSelectedId());
        assertEquals(ContentType.BOOKMARK, a.getContentType());
    }

    @Test
    public void headerFeed() {
        launch();
        // Under the starting template the requested id becomes the current tab id as it is.
        a.showHeaderFeed(9);
        assertEquals(9, a.getCurrentTabId());
        template(R.id.native_home_activity_menu_template_6);
        // Under template 6 the id 9 ends as current tab 0 with no selection, while id 0 selects
        // {0} and moves the pager to page 0.
        a.showHeaderFeed(9);
        assertEquals(0, a.getCurrentTabId());
        assertNull(a.getSelectedIds());
        a.showHeaderFeed(0);
        assertArrayEquals(new int[] {0}, a.getSelectedIds());
        assertEquals(0, a.homeViewPager.getCurrentItem());
    }

    @Test
    public void resultsBackAndOffline() {
        launch();
        List<Integer> got = new ArrayList<>();
        ResultListener one = (r, s, d) -> got.add(r);
        ResultListener two = (r, s, d) -> got.add(-r);
        a.addListener(one);
        a.addListener(two);
        // The listener added twice is still called once per result, in the order the listeners
        // were first added, so the list is [7, -7].
        a.addListener(one);
        Intent i = new Intent("x");
        a.startActivityForResult(i, 7);
        shadowOf(a).receiveResult(i, 0, null);
        assertEquals(Arrays.asList(7, -7), got);

        // Flags 10 combine SHOW_AS_ACTION_ALWAYS (2) and SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (8),
        // so the item can be expanded before Back is tested.
        a.cydenexToolbar.getMenu().add("x").setActionView(new View(a)).setShowAsActionFlags(10).expandActionView();
        // The first Back only collapses the expanded action view and leaves the selection open;
        // the second Back closes the selection.
        a.onBackPressed();
        assertFalse(a.cydenexToolbar.hasExpandedActionView());
        assertNotNull(f(SEL));
        a.onBackPressed();
        assertNull(f(SEL));

        ConnectivityManager network = a.getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, a pause and resume shows the offline dialog and logs an
        // OfflineEvent under the Cydenex tag.
        shadowOf(network).setActiveNetworkInfo(null);
        c.pause().resume();
        assertTrue(HomeScreen.dialogTexts(a).contains(a.getString(R.string.deeplink_offline)));
        assertTrue(ShadowLog.getLogsForTag("Cydenex").stream().anyMatch(l -> l.msg.equals("event OfflineEvent")));

        // back online: the next resume announces it, once
        List<Intent> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced.add(intent);
            }
        }, new IntentFilter("PPNativeHomeActivity.appwentonline"));
        shadowOf(network).setActiveNetworkInfo(online);
        // Two pause and resume cycles run after the network returns, yet only one online broadcast
        // must arrive.
        c.pause().resume().pause().resume();
        HomeScreen.settle(a);
        assertEquals(1, announced.size());
    }

    @Test
    public void onboardingButtonRecordsCompletionAndCloses() {
        launch();
        back();
        a.navigator.showOnboarding(a);
        a.openPublicationSelection();
        ((ViewGroup) f("onboarding").getView()).getChildAt(1).performClick();
        // Tapping the onboarding's second child records completion and removes the onboarding,
        // while the publication selection opened behind it stays.
        assertTrue(a.appConfiguration.isOnboardingCompleted());
        assertFalse(f("onboarding").isAdded());
        assertNotNull(f(SEL));
    }
}
