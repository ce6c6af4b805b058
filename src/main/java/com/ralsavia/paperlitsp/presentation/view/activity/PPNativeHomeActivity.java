/*
 * Runs the home screen: a toolbar, sliding tabs, a view pager and a selection bar, with a loading
 * overlay on top until startup settles. Three callbacks (onDataLoaded, onModelLoaded,
 * onContentReady) each set a flag and call checkReadyToShow. Once all three are set, that method
 * first applies any pending header-feed or tab selection, and only then marks the home ready and
 * hides the overlay. Local broadcast receivers are registered in onResume and removed in onPause;
 * they open web dialogs, show or hide progress, report loading errors and drive publication or
 * category selection. Selection state is kept as boolean flags and Gson JSON in one private
 * SharedPreferences file. The toolbar menu is rebuilt from configuration, view type and content
 * type on every supportInvalidateOptionsMenu.
 */
package com.ralsavia.paperlitsp.presentation.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cd.CydenexSettings;

import com.google.gson.Gson;
import com.ralsavia.billing.services.BillingSPService;
import com.ralsavia.paperlitcore.domain.PublicationCategory;
import com.ralsavia.paperlitsp.model.PublicationModel;
import com.ralsavia.paperlitsp.presentation.view.NativeHomeSelectionBar;
import com.ralsavia.paperlitsp.presentation.view.component.CustomToolbar;
import com.ralsavia.paperlitsp.presentation.view.component.HomeViewPager;
import com.ralsavia.paperlitsp.presentation.view.component.SlidingTabLayout;
import com.ralsavia.paperlitsp.presentation.view.fragment.ArchiveFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.WebDialogFragment;
import com.ralsavia.reader.service.SocialService;
import com.ralsavia.reader.util.DisplayUtils;
import com.ralsavia.reader.util.NetworkChecker;
import com.ralsavia.reader.util.ViewUtils;
import com.ralsavia.reader.view.PPTextView;

import ea.IntentRouter;

import logging.Logger;

import observers.ViewValueCallback;

import config.AppConfiguration;
import h9.ConfigValueLoader;
import h9.TabConfig;
import app.tracking.Tracker;

import he.StatisticsHelper;

import ib.TabType;

import app.services.AppServices;
import ic.ListenerHost;
import ic.ResultListener;

import it.ilrestodelcarlino.android.R;

import model.PublicationList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.billing.BillingHelper;
import di.ComponentRegistry;
import la.MenuController;
import la.NavigationHelper;

import oa.MessageQueue;

import pb.LifecycleTracker;
import pb.MessageBus;

import qa.AppBootstrap;
import qa.SelectionController;
import qa.StartupController;

import rb.PublicationsLoader;

import navigation.IssueCallbacks;

import sa.SectionManager;

import w9.PublicationListProvider;

import app.ui.CydenexListConfig;
import app.model.ListItem;

import ya.CydenexView;
import ya.OfflineEvent;
import ya.SpinnerRunnable;

import za.HomePagerAdapter;

/**
 * Main activity of cydenex flavor.
 */
public class PPNativeHomeActivity extends BaseActivity
        implements Toolbar.OnMenuItemClickListener, HomeView,
        ListenerHost, CydenexView, AppBootstrap.Listener, MessageQueue.Listener {

    @BindView(R.id.fragment_tabbed_container_tab_layout)
    SlidingTabLayout homeSlidingTabLayout;

    @BindView(R.id.home_viewpager)
    HomeViewPager homeViewPager;

    @BindView(R.id.items_selection_bar)
    NativeHomeSelectionBar nativeHomeSelectionBar;

    @BindView(R.id.native_home_activity_toolbar_cydenex_level)
    CustomToolbar cydenexToolbar;

    @BindView(R.id.native_home_activity_loading_progress)
    FrameLayout loadingLayout;

    @BindView(R.id.native_home_activity_loading_progressbar)
    ProgressBar loadingProgressBar;

    @BindView(R.id.native_home_activity_error_label)
    PPTextView loadingErrorLabel;

    @BindView(R.id.native_home_activity_menu_swipe_ignore_area)
    View swipeIgnoreArea;

    @BindView(R.id.native_home_activity_menu_swipe_sensible_area)
    View swipeSensibleArea;

    /**
     * Publication ids from the app configuration, read as Strings elsewhere. Null means not loaded
     * yet, and loadPublications uses that as its run-once guard.
     */
    List publications = null;
    /**
     * Activity-result listeners, notified in the order they were added; addListener keeps out
     * duplicates.
     */
    private ArrayList listeners = new ArrayList<>();
    private List pendingItems = new ArrayList<>();
    /**
     * Set true by checkReadyToShow once every readiness flag is set and no pending selection is
     * left. It is public so other code can read it.
     */
    public boolean homeReady = false;

    @Inject
    StartupController startupController;

    @Inject
    PublicationListProvider publicationListProvider;

    @Inject
    Tracker tracker;

    @Inject
    LifecycleTracker lifecycleTracker;

    @Inject
    SectionManager sectionManager;

    @Inject
    AppBootstrap appBootstrap;

    @Inject
    CydenexListConfig cydenexListConfig;

    @Inject
    IntentRouter intentRouter;

    @Inject
    MessageBus messageBus;

    @Inject
    CydenexSettings cydenexSettings;

    @Inject
    MenuController menuController;

    @Inject
    StatisticsHelper statisticsHelper;

    @Inject
    IssueCallbacks navigator;

    @Inject
    ConfigValueLoader headerLogoHelper;

    private SelectionController selectionController;

    private HomePagerAdapter homePagerAdapter;

    private BillingHelper billingHelper;
    private NavigationHelper navigationHelper;

    /**
     * Pager position of a requested tab selection; -1 means none. It counts only together with a
     * non-empty pendingSelectionIds.
     */
    private int pendingTabIndex = -1;
    private int[] pendingSelectionIds = null;
    private String selectedId = null;
    /**
     * Header feed tab asked for through showHeaderFeed; -1 means none. It is cleared once applied,
     * or when the current pager has no header feed position.
     */
    private int selectedTabId = -1;
    /**
     * Decides which menu items appear and which layouts hasMultipleTabTypes compares.
     */
    private ContentType contentType = ContentType.MAIN_PUBLICATION;
    /**
     * Index handed to cydenexListConfig for every per-section lookup. Values 7 and 8 make
     * setupToolbar and setMenuItems receive false.
     */
    private int viewType = 0;

    private MessageQueue messageQueue = new MessageQueue();

    /**
     * Readiness flags for checkReadyToShow. loadingFinished is recomputed on every real overlay
     * change, not just set once.
     */
    private boolean dataLoaded;
    private boolean viewCreated;
    private boolean modelLoaded;
    private boolean loadingFinished;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * Unregisters itself first, so only the first online broadcast after a resume restarts
     * startup; onResume registers it again.
     */
    private BroadcastReceiver appOnlineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            localBroadcastManager.unregisterReceiver(this);
            startupController.start(PPNativeHomeActivity.this);
        }
    };

    /**
     * Opens a web dialog from three extras; the two flags default to false when missing.
     */
    private BroadcastReceiver webContentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String url = intent.getStringExtra("PPNativeHomeActivity.webContentUrl");
            boolean shouldDisableBackButton = intent.getBooleanExtra(
                    "PPNativeHomeActivity.webContentDisableBackButton",
                    false);
            boolean closeButtonEnabled = intent.getBooleanExtra(
                    "PPNativeHomeActivity.webContentCloseButtonEnabled",
                    false);
            openWebDialog(url, shouldDisableBackButton, closeButtonEnabled);
        }
    };

    private BroadcastReceiver detailUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Category selection comes first. When it is required and a category is already
            // stored, nothing is opened here.
            if (isCategorySelectionRequired()) {
                if (!hasSelectedCategory()) {
                    openCategorySelection();
                }
            } else {
                // The first branch opens publication selection when the menu is enabled and the
                // selection was not shown yet, or when remote config forces it, or when a
                // cydenex section has never shown it. Otherwise a stored publication is replayed
                // once, but only if the selection was shown before and the one-shot flag is still
                // true.
                boolean isSplashPublicationShown = readPublicationSelectionShown();
                if ((shouldShowPublicationMenu() && (!isSplashPublicationShown
                        || appConfiguration.isRemoteConfigEnabled())) || (isCydenexSection()
                        && !readPublicationSelectionShown())) {
                    openPublicationSelection();
                    writePublicationSelectionShown(Boolean.TRUE);
                } else {
                    boolean showSelectionPublication = shouldShowSelectedPublication();
                    PublicationModel selectedPublication = readSelectedPublication();
                    // The stored publication is replayed only when all three conditions hold.
                    // onCreate sets the should-show flag to true, and clearing it here limits the
                    // replay to once per creation: the first detail update broadcasts, a second
                    // finds the flag false and does nothing.
                    if (isSplashPublicationShown && showSelectionPublication
                            && selectedPublication != null) {
                        writeSelectedShouldShow(Boolean.FALSE);
                        writePublicationSelectionShown(Boolean.TRUE);
                        broadcastPublicationSelected(selectedPublication);
                    }
                }
            }

            // Runs on every branch, so a detail update always ends the loading phase.
            finishLoading();
        }
    };

    /**
     * Uses the message extra when present, otherwise the generic loading-error string.
     */
    private BroadcastReceiver loadingErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message;
            if (intent.hasExtra("SPApplication.loadingError.message")) {
                message = intent.getStringExtra("SPApplication.loadingError.message");
            } else {
                message = getString(R.string.sp_loading_error);
            }
            showLoadingError(message);
            // Tells the startup controller after the error text is shown. The overlay stays up
            // with the label in place of the spinner.
            startupController.onLoadingError();
        }
    };

    private BroadcastReceiver showProgressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showLoadingSpinner();
        }
    };

    private BroadcastReceiver hideProgressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishLoading();
        }
    };

    /**
     * Handle incoming intent params.
     *
     * @param intent activity's intent
     */
    private void handleIntent(Intent intent) {
        intentRouter.handleIntent(this, intent);
    }

    /**
     * If the current device is a phone,
     * this method forces the portrait orientation.
     */
    private void forcePortraitOnPhone() {
        // Reads a resource boolean, so device class comes from resource qualifiers, not runtime
        // measurement.
        boolean isPhone = getResources().getBoolean(R.bool.is_phone);
        if (isPhone) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * False when never written; onCreate writes true on each creation.
     */
    private boolean shouldShowSelectedPublication() {
        SharedPreferences prefs = getSharedPreferences("PPNativeHomeActivity_PrefKey",
                Context.MODE_PRIVATE);

        return prefs.getBoolean("pub_selected_should_show", false);
    }

    /**
     * Called from onCreate and onStartupReady. menuController.init runs each time, but
     * loadPublications loads only once because of its null guard.
     */
    private void startUp() {
        super.onStartupReady(null);
        menuController.init();
        loadPublications();
    }

    /**
     * Records the requested tab and retries readiness. The pager switches only after data, model
     * and view are all ready and the adapter reports a header feed position.
     */
    public void showHeaderFeed(int tabId) {
        updateHeaderLogo(Boolean.FALSE);
        selectedTabId = tabId;
        Logger.debug("PPNativeHomeActivity.showHeaderFeed(" + tabId + ")");
        checkReadyToShow();
    }

    /**
     * Both parts are needed: index 2 with ids {5} is pending, while index 2 with null or empty ids
     * is not.
     */
    private boolean hasPendingTabSelection() {
        return pendingTabIndex != -1 && pendingSelectionIds != null
                && pendingSelectionIds.length > 0;
    }

    /**
     * Returns false without touching selectedTabId when the view type has no header feed, or when
     * no section exists yet; in those cases the request stays stored for a later check.
     */
    private boolean hasPendingPage() {
        if (!cydenexListConfig.hasHeaderFeed(viewType)) {
            return false;
        }
        if (homePagerAdapter == null || homeViewPager == null) {
            // Current section has not been created yet
            return false;
        }
        // Side effect: a requested header feed that the current pager cannot show is dropped by
        // clearing selectedTabId. Without this, checkReadyToShow would retry it forever.
        if (homePagerAdapter.getHeaderFeedPosition() < 0) {
                /*
                    Current page doesn't contain required category, it is impossible
                    to show page so selectedTabId must be reset
                 */
            selectedTabId = -1;
            return false;
        }
        return true;
    }

    /**
     * Expects the configuration to hold at least one tab; the first tab's id serves as the
     * default.
     */
    private int getDefaultTabId() {
        return ((TabConfig) appConfiguration.getTabs().get(0)).getId();
    }

    private void openArchive() {
        // Shows the archive inside the pager, unlike openArchiveOnTop, which asks the navigator
        // for a separate archive view.
        homePagerAdapter.showArchive();
    }

    private void openArchiveOnTop() {
        // Passes the id of the current publication list, so the provider must already hold a list.
        PublicationList list = publicationListProvider.getPublicationList();
        navigator.openArchive(this, list.getId());
    }

    /**
     * Cydenex tabs refresh the header logo and menu; any other tab has its menu cleared.
     */
    public void onTabSelected(int position) {
        if (getTabType(position) == TabType.CYDENEX) {
            updateHeaderLogo(Boolean.TRUE);
        } else {
            menuController.clearMenu();
        }
    }

    private TabType getTabType(int position) {
        TabType tabType;
        // A missing adapter or one of another type is treated as a cydenex tab.
        PagerAdapter pAdapter = getHomeViewPager().getAdapter();
        if (pAdapter instanceof HomePagerAdapter) {
            tabType = ((HomePagerAdapter) pAdapter).getTabType(position);
        } else {
            tabType = TabType.CYDENEX;
        }
        return tabType;
    }

    /**
     * Does nothing when the overlay is already in the requested state. Showing is posted to the UI
     * thread, but hiding is left to checkReadyToShow. So finishLoading before the model is loaded
     * sets loadingFinished yet keeps the overlay up until onModelLoaded calls checkReadyToShow.
     */
    private void setLoadingVisibility(int state) {
        if (this.loadingLayout.getVisibility() != state) {
            loadingFinished = state == View.GONE;
            if (state == View.VISIBLE) {
                Logger.debug("Setting cydenex loading spinner to " + state);
                this.runOnUiThread(new SpinnerRunnable(loadingLayout, this, state));
            }
            if (loadingFinished) {
                checkReadyToShow();
            }
        }
    }

    /**
     * Priority order: a header feed request, then a pending tab selection, then completion. Each
     * apply method clears its own request and calls back here, so every pending selection is
     * drained before homeReady is set and the overlay is hidden.
     */
    private void checkReadyToShow() {
        if (dataLoaded && modelLoaded && viewCreated) {
            if (this.selectedTabId != -1 && hasPendingPage()) {
                applyPendingTabSelection();
            } else if (hasPendingTabSelection()) {
                applyPendingSelection();
            } else if (loadingFinished) {
                homeReady = true;
                contentController.onLoadingCompleted();
                intentRouter.onContentShown(this);
                // finally hide loading indicator
                if (loadingLayout.getVisibility() == View.VISIBLE) {
                    runOnUiThread(new SpinnerRunnable(loadingLayout, this, View.GONE));
                }
            }
        }
    }

    /**
     * Moves the pager without animation, then pushes the ids only when the controller's current
     * tab type differs from the target tab's type.
     */
    private void applyPendingSelection() {
        // Update current tab index
        if (this.homeViewPager != null &&
                this.homeViewPager.getCurrentItem() != this.pendingTabIndex) {
            this.homeViewPager.setCurrentItem(pendingTabIndex, false);
        }
        // Update received selection data
        if (this.nativeHomeSelectionBar != null && this.selectionController != null
                && this.selectionController.getTabType() != homePagerAdapter.getTabType(this.pendingTabIndex)) {
            this.selectionController.setSelection(homePagerAdapter.getTabType(this.pendingTabIndex),
                    pendingSelectionIds);
        }

        //Apply everything has been set
        pendingTabIndex = -1;
        pendingSelectionIds = null;
        checkReadyToShow();
    }

    private void applyPendingTabSelection() {
        // selectedTabId holds the requested header feed and goes to the selection controller.
        // tabIndex is its pager position. The request is only cleared when a position was found.
        if (homePagerAdapter != null && homeViewPager != null) {
            int tabIndex = homePagerAdapter.getHeaderFeedPosition();
            if (tabIndex != -1) {
                // Update received selection data
                selectionController.selectHeaderFeed(selectedTabId);
                // Update current tab index
                homeViewPager.setCurrentItem(tabIndex, false);
                // Avoid double preloads
                homePagerAdapter.markPreloaded(selectedTabId);
                // Apply everything has been set
                selectedTabId = -1;
            }
        }
        checkReadyToShow();
    }

    private void openWebDialog(String url, boolean shouldDisableBackButton, boolean closeButtonVisible) {
        WebDialogFragment webFragment = WebDialogFragment.newInstance(url, shouldDisableBackButton,
                closeButtonVisible);
        // Shown under a fixed tag through the support fragment manager.
        webFragment.show(getSupportFragmentManager(), "PPNativeHomeActivity.webFragment");
    }

    private void loadPublications() {
        if (publications == null) {
            // Assigning the list before loading keeps later startUp calls from creating a second
            // loader or initialising sectionManager again.
            publications = appConfiguration.getPublicationIds();
            PublicationsLoader publicationsLoader = new PublicationsLoader(this);
            publicationsLoader.load(publications, this);
            sectionManager.init(this, analytics);
        }
    }

    private Uri getHeaderLogoUri() {
        // Fixed Uri given to the menu controller first; updateHeaderLogo swaps it for the remote
        // value when remote config is enabled.
        return Uri.parse("cydenex-header-logo");
    }

    /**
     * Builds a list with all the menu items that may be shown in the toolbar menu.
     *
     * @return Menu list
     */
    public List buildMenuItems() {
        List list = new ArrayList<>();
        if (!canShowHomeMenu()) {
            return list;
        }
        if (hasMultipleTabTypes()) {
            int menuId = cydenexListConfig.getMenuId(viewType);
            if (publications != null) {
                for (int i = 0; i < publications.size(); i++) {
                    String id = (String) publications.get(i);
                    int nextMenuId = cydenexListConfig.getSectionMenuId(id);
                    if (nextMenuId != menuId) {
                        String title = cydenexListConfig.getTitle(id);
                        int icon = cydenexListConfig.getIcon(id);
                        // The section's menu id becomes the item id, which onMenuItemClick's
                        // default branch hands to cydenexListConfig.handleMenuItem.
                        MenuItem item = new ActionMenuItem(this, 0, nextMenuId, 0, 0, title);
                        item.setIcon(ViewUtils.getDrawable(this, icon));
                        list.add(item);
                    }
                }
            }
        }

        addPublicationsMenuItem(list);
        addSearchMenuItem(list);
        return list;
    }

    private void addSearchMenuItem(List menuItems) {
        // Search is offered only when the view type has search and the content is the main
        // publication.
        if (!canShowSearchMenuItem()) {
            return;
        }
        String title = getString(R.string.sp_search);
        MenuItem item = new ActionMenuItem(this, 0, R.id.native_home_activity_menu_search, 0, 0,
                title);
        item.setCheckable(false);
        // The icon comes from the view type's configuration, unlike the publications item, which
        // always uses one drawable.
        int resId = cydenexListConfig.getSearchIcon(viewType);
        item.setIcon(ViewUtils.getDrawable(this, resId));
        menuItems.add(item);
    }

    /**
     * Add publications menu item if needed.
     */
    private void addPublicationsMenuItem(List menuItems) {
        if (!canShowPublicationsMenuItem()) {
            return;
        }
        String title = getString(R.string.sp_publications);
        MenuItem item = new ActionMenuItem(this, 0, R.id.native_home_activity_menu_publication, 0,
                0, title);
        item.setCheckable(false);
        item.setIcon(ViewUtils.getDrawable(
                this, R.drawable.publication_selection_actionbar));
        menuItems.add(item);
    }

    private boolean readPublicationSelectionShown() {
        SharedPreferences prefs = getSharedPreferences("PPNativeHomeActivity_PrefKey",
                Context.MODE_PRIVATE);

        // False until something writes it, so on first run the selection counts as never shown.
        return prefs.getBoolean("pub_selection_showed", false);
    }

    private void writePublicationSelectionShown(Boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences("PPNativeHomeActivity_PrefKey",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("pub_selection_showed", value);
        editor.apply();
    }

    private void writeSelectedShouldShow(Boolean shouldShow) {
        SharedPreferences.Editor editor = getSharedPreferences("PPNativeHomeActivity_PrefKey",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("pub_selected_should_show", shouldShow);
        editor.apply();
    }

    private PublicationModel readSelectedPublication() {
        SharedPreferences prefs = getSharedPreferences("PPNativeHomeActivity_PrefKey",
                Context.MODE_PRIVATE);

        // A missing key gives null text, for which Gson returns null. Malformed JSON is caught, so
        // every failure reads as no stored publication.
        String text = prefs.getString("pub_selected_model", null);
        try {
            Gson gson = new Gson();
            return gson.fromJson(text, PublicationModel.class);
        } catch (Exception e1) {
            return null;
        }
    }

    private PublicationCategory readSelectedCategory() {
        SharedPreferences prefs = getSharedPreferences("PPNativeHomeActivity_PrefKey",
                Context.MODE_PRIVATE);

        // Same scheme as the publication read: absent or unparsable data yields null, which
        // hasSelectedCategory treats as no category.
        String text = prefs.getString("cat_selected_model", null);
        try {
            Gson gson = new Gson();
            return gson.fromJson(text, PublicationCategory.class);
        } catch (Exception e1) {
            return null;
        }
    }

    /**
     * Checks if the publications' list has a single publication.
     *
     * @return True if only one publication is present
     */
    private boolean hasSinglePublication() {
        // A missing list counts as single, so the publications item stays hidden until a list with
        // two or more entries exists.
        return publicationListProvider.getPublicationList() == null
                || publicationListProvider.getPublicationList().getPublicationCount() <= 1;
    }

    /**
     * Checks whether the publications item can be shown in the header bar.
     *
     * @return True if publications item can be shown
     */
    private boolean canShowPublicationsMenuItem() {
        // For example, one column, three publications and MAIN_PUBLICATION show the item; the same
        // with ARCHIVE content, or with two columns, does not.
        return isSingleColumnMode() && !hasSinglePublication()
                && contentType == ContentType.MAIN_PUBLICATION;
    }

    private boolean isDualPaneMode() {
        boolean isPhone = getResources().getBoolean(R.bool.is_phone);
        return cydenexListConfig.getLayoutMode(isPhone, viewType) == 2;
    }

    /**
     * Checks to decide if the search button should be shown or not.
     */
    private boolean canShowSearchMenuItem() {
        return cydenexListConfig.hasSearch(viewType) && contentType == ContentType.MAIN_PUBLICATION;
    }

    private boolean shouldShowPublicationMenu() {
        // Needs both the view type's config and the app-wide setting.
        return cydenexListConfig.hasPublicationSelection(viewType)
                && appConfiguration.isPublicationSelectionEnabled();
    }

    /**
     * Checks if a {@link PublicationCategory} has been selected.
     *
     * @return True if a category has been selected
     */
    private boolean hasSelectedCategory() {
        return readSelectedCategory() != null;
    }

    private void initHelpers() {
        // Each helper is created and started here and released or stopped in onDestroy;
        // getBillingService and onActivityResult depend on this having run.
        this.billingHelper = new BillingHelper(this);
        this.billingHelper.init(this);
        this.navigationHelper = new NavigationHelper(this);
        this.navigationHelper.start();
    }

    /**
     * Initialize the broadcast manager.
     */
    private void initBroadcastManager() {
        // Must run in onCreate, before onResume registers receivers and before finishLoading
        // unregisters one.
        this.localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * Register a listener to be notified of activity results.
     *
     * @param listener to add
     */
    @Override
    public void addListener(ResultListener listener) {
        // Uses equals-based contains, so adding the same listener twice has no effect.
        if (this.listeners.contains(listener)) {
            return;
        }
        this.listeners.add(listener);
    }

    /**
     * Remove a previously added listener.
     *
     * @param listener to remove
     */
    @Override
    public void removeListener(ResultListener listener) {
        // Removes the first match only; an unknown listener is ignored.
        int index = this.listeners.indexOf(listener);
        if (index >= 0) {
            this.listeners.remove(index);
        }
    }

    /**
     * Notifies listeners by index, in registration order, with the same arguments onActivityResult
     * received.
     */
    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (int i = 0; i < listeners.size(); i++) {
            ((ResultListener) listeners.get(i)).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reads what onSaveInstanceState copied into the intent extras; onResume calls this with those
     * extras. The splash is dismissed, which ends loading, when the publication menu is off or the
     * selection was already shown.
     */
    private void restoreSelectedData(Bundle extras) {
        if (extras == null) {
            return;
        }
        HomeSelectedData selection = extras.getParcelable("PPNativeHomeActivity.selected.data");
        if (selection != null) {
            selection.apply(this);
        }
        this.menuController.refresh(this);

        if (!shouldShowPublicationMenu() || readPublicationSelectionShown()) {
            this.onSplashDismissed();
        }
    }

    private void broadcastPublicationSelected(PublicationModel publicationModel) {
        Intent intent = new Intent("PublicationSelectionFragment.publicationSelectedAction");
        // The model goes under "publicationModel" on the publication-selected action, for local
        // receivers registered for that action.
        intent.putExtra("publicationModel", publicationModel);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Checks if the category selection fragment exists
     * and no category has been selected yet.
     *
     * @return True if category selection fragment is present
     */
    private boolean isCategorySelectionPresent() {
        // Both conditions are needed; once a category is stored, the fragment no longer blocks the
        // menu.
        return findFragmentByTag("CategoriesSelectionFragment.categoriesSelectionView") != null &&
                readSelectedCategory() == null;
    }

    /**
     * Checks if the menu items of the home can be shown,
     * depending on the category and publication selection views.
     *
     * @return True if home menu can be shown
     */
    private boolean canShowHomeMenu() {
        // An open category selection hides the menu. With publication selection visible, the menu
        // shows if config allows it, or else only outside dual-pane mode. With no selection
        // visible, it shows.
        boolean categorySelectionPresent = isCategorySelectionPresent();
        if (categorySelectionPresent) {
            return false;
        }
        if (isPublicationSelectionVisible() && cydenexListConfig.showsMenuWithSelection(viewType)) {
            return true;
        }
        return !isPublicationSelectionVisible() || !isDualPaneMode();
    }

    /**
     * Checks if a category has to be selected for the current view type.
     *
     * @return True if category selection is required
     */
    private boolean isCategorySelectionRequired() {
        return cydenexListConfig.hasCategorySelection(viewType)
                && appConfiguration.isCategorySelectionEnabled();
    }

    /**
     * Counts distinct layout resources, not publications: two publications sharing layout X plus
     * one using Y give 2, which is true. ARCHIVE adds a single layout, so it always gives false.
     */
    private boolean hasMultipleTabTypes() {
        Set<Integer> types = new HashSet<>();
        if (publications != null && contentType != null) {
            switch (contentType) {
                case MAIN_PUBLICATION:
                    for (String id : (List<String>) this.publications) {
                        int publicationType = cydenexListConfig.getType(id);
                        types.add(cydenexListConfig.getItemLayout(publicationType));
                    }
                    break;
                case ARCHIVE:
                    types.add(R.layout.archive_item);
                    break;
                case BOOKMARK:
                    for (String id : (List<String>) this.publications) {
                        int publicationType = cydenexListConfig.getType(id);
                        types.add(cydenexListConfig.getBookmarkLayout(publicationType));
                    }
                    break;
                default:
                    break;
            }
        }
        return types.size() > 1;
    }

    private boolean isPublicationSelectionVisible() {
        Fragment fragment = findFragmentByTag("PublicationSelectionFragment.publicationSelectionView");
        // A detached or removing fragment counts as hidden, even though the manager can still find
        // it by tag.
        return fragment != null && !fragment.isDetached() && !fragment.isRemoving();
    }

    /**
     * The menu is cleared even when no pager adapter exists yet.
     */
    public void openCategorySelection() {
        if (this.homePagerAdapter != null) {
            this.homePagerAdapter.showCategorySelection();
        }
        this.menuController.clearMenu();
    }

    public void openPublicationSelection() {
        // The shown flag is written before the adapter check, so it is set even if nothing can be
        // displayed yet.
        writePublicationSelectionShown(Boolean.TRUE);
        if (this.homePagerAdapter != null) {
            this.homePagerAdapter.showPublicationSelection();
        }
    }

    public void saveSelectedPublication(PublicationModel model) {
        SharedPreferences.Editor editor = getSharedPreferences("PPNativeHomeActivity_PrefKey",
                Context.MODE_PRIVATE).edit();
        // Stored as JSON for readSelectedPublication; the detail update receiver replays it.
        editor.putString("pub_selected_model", new Gson().toJson(model));
        editor.apply();
    }

    public void saveSelectedCategory(PublicationCategory category) {
        SharedPreferences.Editor editor = getSharedPreferences("PPNativeHomeActivity_PrefKey",
                Context.MODE_PRIVATE).edit();
        editor.putString("cat_selected_model", new Gson().toJson(category));
        editor.apply();
    }

    private void showLoadingError(String error) {
        // Swaps the spinner for the error label while leaving the overlay visible.
        loadingErrorLabel.setText(error);
        loadingErrorLabel.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.GONE);
    }

    private boolean isCydenexSection() {
        return cydenexListConfig.isCydenexType(viewType);
    }

    private void hideSwipeArea() {
        // A 0x0 size takes the swipe strip out of touch handling without removing the view.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
        swipeSensibleArea.setLayoutParams(layoutParams);
    }

    private void showSwipeArea() {
        // Restores the strip as 40 dp wide and full height.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(this, 40),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        swipeSensibleArea.setLayoutParams(layoutParams);
    }

    private boolean isSingleColumnMode() {
        return cydenexListConfig.getColumnCount(this, viewType) == 1;
    }

    public void enqueueMessage(String msg) {
        // Queued messages outlive this call; onDestroy clears them only when the activity is
        // finishing.
        this.messageQueue.enqueue(msg);
    }

    @Override
    public void onDataLoaded() {
        this.dataLoaded = true;
        checkReadyToShow();
    }

    public void onModelLoaded() {
        this.modelLoaded = true;
        checkReadyToShow();
    }

    @Override
    public void onContentReady() {
        // The base class handles the event first, then the view flag is set.
        super.onContentReady();
        this.viewCreated = true;
        checkReadyToShow();
    }

    @Override
    public void onFirstStartupCompleted() {
        Logger.debug("first startup completed");
        startupController.onFirstStartupCompleted(this);
    }

    public void finishLoadingUi() {
        finishLoading();
    }

    public int getCurrentTabId() {
        // For example, with no header feed requested (-1), the first configured tab's id is
        // returned.
        return this.selectedTabId == -1 ? getDefaultTabId() : this.selectedTabId;
    }

    public void showLoadingSpinner() {
        setLoadingVisibility(View.VISIBLE);
    }

    public void finishLoading() {
        // Unregistering stops later error broadcasts from covering content; when the receiver is
        // not registered, the call does nothing.
        this.localBroadcastManager.unregisterReceiver(this.loadingErrorReceiver);
        // The swipe strip is restored before the overlay state changes.
        showSwipeAreaAsync();
        setLoadingVisibility(View.GONE);
    }

    public void setPendingSelectionIds(int[] selection) {
        pendingSelectionIds = selection;
    }

    public int[] getSelectedIds() {
        return selectionController == null ? null : selectionController.getSelectedIds();
    }

    public void onSplashDismissed() {
        // Dismissing the splash is treated exactly as the end of loading.
        finishLoading();
    }

    public void onPublicationsChanged() {
        // A change of publications counts as the selection having been shown, so the detail update
        // receiver won't force it open again.
        if (shouldShowPublicationMenu()) {
            writePublicationSelectionShown(Boolean.TRUE);
        }
        // The override rebuilds the custom menu too.
        supportInvalidateOptionsMenu();
    }

    public AppConfiguration getAppSettings() {
        return appConfiguration;
    }

    public void refreshPagerLayout() {
        // Requires an adapter to have been set through setPagerAdapter.
        this.homePagerAdapter.refreshLayout();
    }

    public MessageQueue getPendingMessages() {
        return this.messageQueue;
    }

    public String getSelectedId() {
        return this.selectedId;
    }

    public List getPublications() {
        return publications;
    }

    public void setPendingItems(List list) {
        this.pendingItems = list;
    }

    public HomePagerAdapter getPagerAdapter() {
        return this.homePagerAdapter;
    }

    public void setPagerAdapter(HomePagerAdapter adapter) {
        this.homePagerAdapter = adapter;
    }

    public void setSelectionController(SelectionController selectionController) {
        this.selectionController = selectionController;
    }

    public void updateHeaderLogo(Boolean isCydenex) {
        // The logo is reset to the fixed Uri before any remote load, so a stale remote logo is not
        // kept.
        Uri uri = getHeaderLogoUri();
        // Reset icon to read it again
        this.menuController.setLogoUri(uri);
        // The toolbar is restyled on every call, with view types 7 and 8 passing false.
        this.menuController.setupToolbar(null, this, viewType != 7 && viewType != 8);
        cydenexListConfig.applyToolbarStyle(
                new ListItem(ComponentRegistry.getComponent().getRemoteConfiguration()),
                cydenexToolbar, this);
        if (appConfiguration.isRemoteConfigEnabled()) {
            // Loads asynchronously; the callback later replaces the logo Uri with the loaded
            // value's string form.
            this.headerLogoHelper.load(R.string.key_header_logo,
                    new ViewValueCallback(cydenexToolbar) {
                        @Override
                        public void onValue(Object arg) {
                            Uri uri = Uri.parse(arg.toString());
                            menuController.setLogoUri(uri);
                        }
                    });
        }
        // Rebuilt here so the menu matches the restyled toolbar.
        supportInvalidateOptionsMenu();
        // Outside the cydenex, publication-related items are cleared when the current tab is not
        // a cydenex tab.
        if (!isCydenex && homeSlidingTabLayout.getViewPager() != null) {
            if (getTabType(homeSlidingTabLayout.getViewPager().getCurrentItem())
                    != TabType.CYDENEX) {
                //Remove publication related items from menu in custom pages
                this.menuController.clearMenu();
            }
        }
    }

    public CydenexSettings getCydenexSettings() {
        return this.cydenexSettings;
    }

    public CydenexListConfig getCydenexListConfig() {
        return this.cydenexListConfig;
    }

    public void setCydenexFlag(Boolean cydenexFlag) {
        AppServices.setCydenexFlag(cydenexFlag);
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public void setPendingTabIndex(int pendingTabIndex) {
        this.pendingTabIndex = pendingTabIndex;
    }

    public void setSelectedKey(String key) {
        // Writes the same field as setSelectedId.
        this.selectedId = key;
    }

    public void refreshContent() {
        reloadContent();
    }

    /**
     * Returns the home to its current section with nothing shown over it.
     */
    public void clearCurrentPage() {
        // Delegates to the navigator, which receives this activity.
        navigator.prepareNavigation(this);
    }

    public ContentType getContentType() {
        return contentType;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Only the stored flag is reset here; the new view type takes effect for all later config
     * lookups.
     */
    public void setViewType(int viewType) {
        // The check uses the previous view type, before it is replaced. Leaving view type 0 while
        // it is a cydenex section resets the "selection shown" flag so the selection can appear
        // again.
        if (this.viewType == 0 && isCydenexSection()) {
            writePublicationSelectionShown(Boolean.FALSE);
        }
        this.viewType = viewType;
    }

    @Override
    public void onContentTypeChanged(ContentType contentType) {
        this.contentType = contentType;
        // The menu is rebuilt first, since the content type decides which items appear.
        supportInvalidateOptionsMenu();
        if (homePagerAdapter != null) {
            // The current section lists the new content.
            for (Object section : homePagerAdapter.getCurrentSection()) {
                ((CydenexListConfig.DimensionListener) section).onTemplateSelected(viewType, 0);
            }
        }
    }

    public ConfigValueLoader getHeaderLogoHelper() {
        return this.headerLogoHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is set before ButterKnife binds views, and injection runs
        // before any injected field such as menuController or appBootstrap is used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.native_home_activity);
        ButterKnife.bind(this);
        ComponentRegistry.inject(this);
        startService(new Intent(this, SocialService.class));
        setSwipeIgnoreArea(swipeIgnoreArea);
        this.initHelpers();
        this.forcePortraitOnPhone();
        this.initBroadcastManager();
        this.menuController.attach(this, this);
        handleIntent(getIntent());
        DisplayUtils.init(this);
        this.appBootstrap.register(this);
        // Arms the one-time replay of the stored publication for this creation.
        writeSelectedShouldShow(Boolean.TRUE);
        // Onboarding needs an enabled config and an unfinished flow; the welcome screen has its
        // own switch.
        if (appConfiguration.getOnboardingConfig() != null
                && appConfiguration.getOnboardingConfig().isEnabled()
                && !appConfiguration.isOnboardingCompleted()) {
            this.navigator.showOnboarding(this);
        }
        if (appConfiguration.isWelcomeEnabled()) {
            this.navigator.showWelcome(this);
        }
        // Starts loading right away; onStartupReady can call startUp again later.
        startUp();
        this.analytics.trackScreen("cydenex", "", "edicola");
    }

    @Override
    protected void onStartupReady(Bundle savedInstanceState) {
        // Repeats startUp; the publication loading inside it runs only once.
        this.startUp();
    }

    @Override
    protected void onRestoreInstance(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate: startup, menu and helpers first, then controller and adapter
        // when they exist.
        this.startupController.destroy();
        this.menuController.destroy();
        this.billingHelper.release();
        this.navigationHelper.stop();
        // viewType is reset only when remote config is enabled and the activity is finishing.
        if (this.appConfiguration.isRemoteConfigEnabled() && isFinishing()) {
            viewType = 0;
        }
        if (selectionController != null) {
            selectionController.release();
        }
        if (homePagerAdapter != null) {
            homePagerAdapter.release();
        }
        // The message queue is kept unless the activity is finishing.
        if (messageQueue != null && isFinishing()) {
            messageQueue.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing sees the result first, then the base class, then registered listeners.
        this.billingHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        this.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Routes every new intent the same way as the launch intent in onCreate.
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        // Startup and content controllers pause before the base class does.
        this.startupController.pause();
        if (contentController != null) {
            contentController.pause();
        }
        super.onPause();
        AppServices.onActivityPaused(this);
        lifecycleTracker.onPause();
        // Removes all six receivers. The loading-error one may never have been registered, and
        // unregistering it then does nothing.
        localBroadcastManager.unregisterReceiver(detailUpdateReceiver);
        localBroadcastManager.unregisterReceiver(webContentReceiver);
        localBroadcastManager.unregisterReceiver(loadingErrorReceiver);
        localBroadcastManager.unregisterReceiver(appOnlineReceiver);
        localBroadcastManager.unregisterReceiver(showProgressReceiver);
        localBroadcastManager.unregisterReceiver(hideProgressReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Startup restarts on every resume, not just the first.
        startupController.start(this);
        // State from onSaveInstanceState lives in the intent extras, so it is read back here.
        restoreSelectedData(getIntent().getExtras());
        menuController.restoreState(getIntent().getExtras());
        AppServices.onActivityResumed(this);

        localBroadcastManager.registerReceiver(webContentReceiver,
                new IntentFilter("PPNativeHomeActivity.openWebContent"));

        localBroadcastManager.registerReceiver(appOnlineReceiver,
                new IntentFilter("PPNativeHomeActivity.appwentonline"));

        localBroadcastManager.registerReceiver(detailUpdateReceiver,
                new IntentFilter("IssueDetailsFragment.updateDetailInfo"));

        localBroadcastManager.registerReceiver(showProgressReceiver,
                new IntentFilter("PPNativeHomeActivity.showProgress"));

        localBroadcastManager.registerReceiver(hideProgressReceiver,
                new IntentFilter("PPNativeHomeActivity.hideProgress"));

        // The error receiver is registered only while the overlay is still attached to a parent.
        if (loadingLayout.getParent() != null) {
            localBroadcastManager.registerReceiver(loadingErrorReceiver,
                    new IntentFilter("SPApplication.loadingError"));
        }

        NetworkChecker networkChecker = new NetworkChecker();
        // Offline: an event is posted, a message shown and the content controller told. Online:
        // the controller is only told.
        if (!networkChecker.isConnected(this)) {
            // no connection available, notify offline event
            this.messageBus.post(new OfflineEvent());
            this.navigator.showOfflineMessage(this);
            contentController.onOffline();
        } else {
            contentController.onOnline();
        }
        this.lifecycleTracker.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved data is also copied into the intent in the last step, so onResume can restore it
        // from getIntent.
        bundle.putParcelable("PPNativeHomeActivity.selected.data", new HomeSelectedData(this));
        // Whether the menu could be shown is saved with the menu state.
        menuController.saveState(bundle, canShowHomeMenu());
        getIntent().putExtras(bundle);
    }

    public NativeHomeSelectionBar getSelectionBar() {
        // Looks the bar up again by id instead of using the bound field.
        return findViewById(R.id.items_selection_bar);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Fixed ids are handled here; all other ids are treated as section menu items from
        // buildMenuItems.
        switch (item.getItemId()) {
            case R.id.native_home_activity_menu_search:
                navigator.openSearch(this);
                return true;
            case R.id.native_home_activity_menu_publication:
                this.openPublicationSelection();
                return true;
            case R.id.native_home_activity_menu_archive:
                this.openArchive();
                return true;
            case R.id.native_home_activity_menu_archive_on_top:
                this.openArchiveOnTop();
                return true;
            case R.id.archive_options: {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("archive.fragment");
                if (fragment != null) {
                    // Passed to the archive fragment when it exists; otherwise the click is
                    // reported as not handled.
                    return ((ArchiveFragment) fragment).onMenuItemClick(item);
                }
                return false;
            }
            default:
                // With no adapter the click is consumed; otherwise config decides for the current
                // section.
                return this.homePagerAdapter != null ? cydenexListConfig.handleMenuItem(item.getItemId(),
                        this.homePagerAdapter.getCurrentSection()) : true;
        }
    }

    @Override
    public void onBackPressed() {
        // The menu controller may consume back first; only when it doesn't does the default back
        // run.
        boolean dispatch = menuController != null ? !this.menuController.handleBackPressed() : true;
        if (dispatch) {
            super.onBackPressed();
        }
    }

    public SectionManager getSectionManager() {
        return sectionManager;
    }

    public PublicationCategory getSelectedCategory() {
        // Read from preferences on each call, so it reflects the last saveSelectedCategory.
        return readSelectedCategory();
    }

    @Override
    public void showSwipeAreaAsync() {
        // Posted to the main thread, so this may be called from any thread.
        AppServices.runOnMainThread(this::showSwipeArea);
    }

    @Override
    public void hideSwipeAreaAsync() {
        AppServices.runOnMainThread(this::hideSwipeArea);
    }

    @Override
    public BillingSPService getBillingService() {
        return this.billingHelper.getBillingService();
    }

    public SlidingTabLayout getSlidingTabLayout() {
        return this.homeSlidingTabLayout;
    }

    @Override
    public void supportInvalidateOptionsMenu() {
        // The base class invalidates first, then the custom menu is rebuilt; an empty list clears
        // the menu.
        super.supportInvalidateOptionsMenu();
        List menuItems = buildMenuItems();
        if (menuItems.isEmpty()) {
            this.menuController.clearMenu();
        } else {
            this.menuController.setMenuItems(menuItems, viewType != 7 && viewType != 8);
        }
    }

    public int getActiveTabIndex() {
        // Without a pager, the pending tab index is reported, which may be -1.
        return homeViewPager != null ? homeViewPager.getCurrentItem() : pendingTabIndex;
    }

    public HomeViewPager getHomeViewPager() {
        return this.homeViewPager;
    }
}
