package com.ralsavia.paperlitsp.presentation.view.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.ImageButton;

import androidx.appcompat.view.menu.*;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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

    static final String SEL = "PublicationSelectionFragment.publicationSelectionView";
    static final String ARC = "archive.fragment";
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

    Fragment f(String tag) {
        HomeScreen.settle(a);
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    void send(Intent i) {
        LocalBroadcastManager.getInstance(a).sendBroadcast(i);
        HomeScreen.settle(a);
    }

    void send(String action) {
        send(new Intent(action));
    }

    void tap(Toolbar bar, int id) {
        assertTrue(bar.getMenu().performIdentifierAction(id, 0));
        HomeScreen.settle(a);
    }

    void template(int id) {
        a.onMenuItemClick(new ActionMenuItem(a, 0, id, 0, 0, ""));
    }

    List<String> menu() {
        List<String> out = new ArrayList<>();
        Menu m = a.cydenexToolbar.getMenu();
        for (int i = 0; i < m.size(); i++) out.add(m.getItem(i).getTitle().toString());
        return out;
    }

    void back() {
        a.getSupportFragmentManager().popBackStackImmediate();
    }

    @Test
    public void menuRulesAndClicks() {
        launch();
        // first start: the selection opens below the toolbar, which keeps its menu
        assertEquals(R.id.native_home_activity_pages, ((View) f(SEL).getView().getParent()).getId());
        assertEquals(Arrays.asList("Template 7 A", "Search"), menu());
        tap(a.cydenexToolbar, R.id.native_home_activity_menu_template_7_A);
        assertEquals(7, a.getViewType());
        assertEquals(Arrays.asList("Template 3", "Publications", "Search"), menu());
        assertFalse(((MenuItemImpl) a.cydenexToolbar.getMenu().getItem(0)).requestsActionButton());
        back();
        assertNull(f(SEL));
        tap(a.cydenexToolbar, R.id.native_home_activity_menu_publication);
        assertNotNull(f(SEL));
        tap(a.cydenexToolbar, R.id.native_home_activity_menu_search);
        assertTrue(f("search") instanceof SearchCydenexDialogFragment);
        a.clearCurrentPage();
        assertNull(f("search"));
        assertNull(f(SEL));
        a.onContentTypeChanged(ContentType.BOOKMARK);
        assertEquals(0, a.cydenexToolbar.getMenu().size());
    }

    @Test
    public void archiveEntries() {
        launch();
        template(R.id.native_home_activity_menu_template_1);
        Toolbar bar = a.findViewById(R.id.native_home_activity_template_1_bottombar);
        tap(bar, R.id.native_home_activity_menu_archive);
        Fragment archive = f(ARC);
        assertEquals(R.id.native_home_activity_pages, archive.getId());
        tap((Toolbar) ((ViewGroup) archive.getView()).getChildAt(0), R.id.archive_options);
        assertNotNull(f("date.filter"));
        tap(bar, R.id.native_home_activity_menu_archive_on_top);
        assertEquals(android.R.id.content, f(ARC).getId());
    }

    @Test
    public void broadcasts() {
        launch();
        String k = "PPNativeHomeActivity.webContent";
        send(new Intent("PPNativeHomeActivity.openWebContent").putExtra(k + "Url", "http://x/")
                .putExtra(k + "DisableBackButton", true).putExtra(k + "CloseButtonEnabled", true));
        WebDialogFragment web = (WebDialogFragment) f("PPNativeHomeActivity.webFragment");
        assertEquals("http://x/", web.requireArguments().getString("WebDialogFragment.url"));
        assertFalse(web.isCancelable());
        assertTrue(((ViewGroup) web.getView()).getChildAt(0) instanceof ImageButton);
        send("PPNativeHomeActivity.showProgress");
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
        app.getSharedPreferences("app_configuration", 0).edit().putString("api_base_url", "http://localhost:1/").commit();
        launch();
        send("SPApplication.loadingError");
        assertEquals(a.getString(R.string.sp_loading_error), a.loadingErrorLabel.getText().toString());
        send(new Intent("SPApplication.loadingError").putExtra("SPApplication.loadingError.message", "boom"));
        assertEquals("boom", a.loadingErrorLabel.getText().toString());
        app.getSharedPreferences("app_configuration", 0).edit().clear().commit();
        send("PPNativeHomeActivity.appwentonline");
        assertNotSame(a, c.get());
        a = c.get();
        send("PPNativeHomeActivity.appwentonline");
        assertTrue(a.homeReady);
        assertSame(a, c.get());
    }

    @Test
    public void detailUpdateBranches() {
        launch();
        back();
        a.saveSelectedPublication(new PublicationModel("p1", "Daily"));
        send("IssueDetailsFragment.updateDetailInfo");
        assertEquals("p1", a.getSelectedId());
        assertTrue(f(ARC) instanceof ArchiveFragment);
        back();
        send("IssueDetailsFragment.updateDetailInfo");
        assertNull(f(ARC));
        a.appConfiguration = new AppConfiguration(a) {
            @Override
            public boolean isCategorySelectionEnabled() {
                return true;
            }
        };
        template(R.id.native_home_activity_menu_template_7_A);
        send("IssueDetailsFragment.updateDetailInfo");
        assertNotNull(f("CategoriesSelectionFragment.categoriesSelectionView"));
        assertEquals(0, a.cydenexToolbar.getMenu().size());
        back();
        a.saveSelectedCategory(new PublicationCategory("c1", "Sport"));
        assertEquals("Sport", a.getSelectedCategory().getName());
        send("IssueDetailsFragment.updateDetailInfo");
        assertNull(f("CategoriesSelectionFragment.categoriesSelectionView"));
    }

    @Test
    public void stateSurvivesRecreation() {
        launch();
        a.setPendingTabIndex(0);
        a.setPendingSelectionIds(new int[0]);
        a.onModelLoaded();
        assertNull(a.getSelectedIds());
        a.setPendingSelectionIds(new int[] {4});
        a.onModelLoaded();
        assertArrayEquals(new int[] {4}, a.getSelectedIds());
        a.setSelectedId("p2");
        a.setContentType(ContentType.BOOKMARK);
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
        a.showHeaderFeed(9);
        assertEquals(9, a.getCurrentTabIndex());
        template(R.id.native_home_activity_menu_template_6);
        a.showHeaderFeed(9);
        assertEquals(0, a.getCurrentTabIndex());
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
        a.addListener(one);
        Intent i = new Intent("x");
        a.startActivityForResult(i, 7);
        shadowOf(a).receiveResult(i, 0, null);
        assertEquals(Arrays.asList(7, -7), got);

        a.cydenexToolbar.getMenu().add("x").setActionView(new View(a)).setShowAsActionFlags(10).expandActionView();
        a.onBackPressed();
        assertFalse(a.cydenexToolbar.hasExpandedActionView());
        assertNotNull(f(SEL));
        a.onBackPressed();
        assertNull(f(SEL));

        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        c.pause().resume();
        assertTrue(HomeScreen.dialogTexts(a).contains(a.getString(R.string.deeplink_offline)));
        assertTrue(ShadowLog.getLogsForTag("Cydenex").stream().anyMatch(l -> l.msg.equals("event OfflineEvent")));
    }
}
