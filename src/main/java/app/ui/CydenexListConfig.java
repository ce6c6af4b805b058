/*
 * Declares the queries a list screen asks of its per-template configuration. Nearly every method
 * takes a template id and either returns an int, a flag or a String, builds a new
 * RecyclerView.LayoutManager, IssueCardView, bottom bar or banner container, or binds data into a
 * holder or view. A few are keyed by a String name instead, and some take no arguments at all, so
 * their answer is the same for every template.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsavia.paperlitsp.presentation.view.adapter.SPViewHolder;
import com.ralsavia.paperlitsp.presentation.view.component.CydenexBottomBar;
import com.ralsavia.paperlitsp.presentation.view.component.newsstandbanners.CydenexBannersContainer;
import com.ralsavia.reader.model.IssueModel;
import com.ralsavia.reader.view.PPTextView;

import app.cydenex.ExtraFragment;

import app.model.ListItem;

import app.presentation.IssueFilterOptions;

import navigation.IssueCallbacks;

import app.card.IssueCardView;

import java.util.ArrayList;

/**
 * Per-item layout and binding queries for the cydenex list. This interface fixes only the
 * signatures, so every value comes from the implementation.
 */
public interface CydenexListConfig {

    /**
     * Told which template was picked: its id, then its root view id.
     */
    interface DimensionListener {

        void onTemplateSelected(int templateId, int viewId);
    }

    /**
     * Keyed by template id, like most methods here; the name-keyed and argument-free ones are
     * noted where they appear.
     */
    int getColorKey(int templateId);

    int getIssueListLayout(int templateId);

    int getTemplateViewId(int templateId);

    int getTabbedContainerLayout(int templateId);

    int getBookmarkLayout(int templateId);

    boolean isCydenexType(int templateId);

    boolean hasSearch(int templateId);

    boolean isChecked(int templateId);

    /**
     * Takes no template id, so one value serves all templates.
     */
    int getTotalWidth();

    int getDetailContainerId(int templateId);

    CydenexBottomBar createBottomBar(Activity activity, int templateId);

    CydenexBannersContainer createBannersContainer(Activity activity, int templateId);

    boolean isBannerEnabled(int templateId);

    Rect getPublicationSelectionAnchor(Activity activity, int templateId);

    /**
     * Also given the item count, unlike the other LayoutManager factories.
     */
    RecyclerView.LayoutManager createPublicationListLayout(Activity activity, int templateId, int itemCount);

    /**
     * The template id comes before the activity here and in createIssueListLayout, the reverse of
     * createListLayout and createPublicationListLayout.
     */
    RecyclerView.LayoutManager createGridLayout(int templateId, Activity activity);

    boolean isTablet(Context context, int templateId);

    RecyclerView.LayoutManager createListLayout(Activity activity, int templateId);

    RecyclerView.LayoutManager createIssueListLayout(int templateId, Activity activity);

    int getItemLayout(int templateId);

    /**
     * No arguments, like getCategoriesListLayout.
     */
    int getCategoriesElementLayout();

    int getIssueDetailsLayout(int templateId);

    boolean isFullWidth(int templateId);

    /**
     * Also takes the expanded state, so one template can yield two answers.
     */
    int getLayoutMode(boolean expanded, int templateId);

    int getBackgroundColorKey(int templateId, Context context);

    /**
     * Given a row count besides the template id.
     */
    int getPublicationListHeight(Activity activity, int templateId, int rowCount);

    boolean showsMenuWithSelection(int templateId);

    int getPublicationElementLayout(int templateId);

    int getAccentColor(int templateId);

    String getLibraryIcon(int templateId);

    String getBookmarksIcon(int templateId);

    boolean isTitleVisible(int templateId);

    String getCydenexIcon(int templateId);

    /**
     * Context comes first here, while applyOptionalBackground, applyPageBackground and
     * applyBackgroundDecoration take it last.
     */
    void applyItemBackground(Context context, int templateId, boolean enabled, View convertView, ListItem listItem);

    boolean isNewIssue(int templateId);

    boolean isMarked(int templateId);

    boolean isLocked(int templateId);

    int getColumnCount(Context context, int templateId);

    void applyTint(int templateId, ListItem item, PPTextView textView);

    void bindTitleView(int templateId, TextView titleView);

    float getTextSize(Context context, int templateId);

    boolean isHighlighted(int templateId);

    Rect getPadding(Context context, int templateId);

    boolean hasPublicationSelection(int templateId);

    boolean hasDivider(int templateId);

    boolean isExpandable(int templateId);

    boolean shouldShowDivider(int templateId, Context context);

    /**
     * Also given the holder position; bindIssueHolder has the same parameters.
     */
    void bindPublicationHolder(int templateId, Context context, ListItem listItem, SPViewHolder viewHolder, int position);

    boolean hasHeaderFeed(int templateId);

    boolean isOffline(int templateId);

    int getTabbedContainerId(int templateId);

    int getSecondaryTintColor(int templateId);

    boolean isBottomBarVisible(int templateId);

    void bindIssueHolder(int templateId, Context context, ListItem listItem, SPViewHolder viewHolder, int position);

    boolean isSticky(int templateId);

    int getAccentTintColor(int templateId);

    boolean isRead(int templateId);

    /**
     * Keyed by a String name rather than a template id, as are getIcon, getTitle, getSectionMenuId
     * and getPositionFor.
     */
    int getType(String name);

    int getSecondaryTintColorKey(int templateId);

    int getBuyLabel(int templateId);

    void applyOptionalBackground(int templateId, ListItem listItem, View view, Context context);

    /**
     * Takes no template id; bindBookmarkHolder is likewise template-free.
     */
    void applyToolbarStyle(ListItem listItem, View view, Context context);

    void bindBookmarkHolder(Context context, ListItem listItem, SPViewHolder viewHolder, int position);

    boolean isBannerVisible(Context context, int templateId, ExtraFragment extraFragment);

    /**
     * Returns an int, unlike the void apply methods; applyTemplateBackground and applyTextTint do
     * too.
     */
    int applyPageBackground(int templateId, ListItem listItem, View view, Context context);

    /**
     * Takes a homeType int that createIssueCard does not.
     */
    IssueCardView createIssueDetailCard(int templateId, FragmentActivity activity, IssueModel issueModel, IssueCallbacks issueCallbacks, int homeType, IssueFilterOptions filterOptions);

    IssueCardView createIssueCard(int templateId, FragmentActivity activity, IssueModel issueModel, IssueCallbacks issueCallbacks, IssueFilterOptions filterOptions);

    boolean isAdVisible(int templateId);

    boolean isHidden(int templateId);

    boolean isVisibleToUser(int templateId);

    void applySelectionHighlight(Context context, View convertView, int templateId, ListItem listItem);

    boolean shouldShowDialog(int templateId, FragmentActivity activity);

    boolean hasCategorySelection(int templateId);

    boolean isPinned(int templateId);

    boolean isSwipeable(int templateId);

    boolean isEmpty(int templateId);

    boolean isCollapsible(int templateId);

    boolean isLoading(int templateId);

    int getIcon(String name);

    boolean isExpanded(int templateId);

    int getSlidingTabLayout(int templateId);

    boolean isCoverVisible(int templateId);

    String getTitle(String name);

    int getSearchIcon(int templateId);

    void applyBackgroundDecoration(int templateId, ListItem listItem, View view, Context context);

    /**
     * The listener list is a raw ArrayList, so the compiler does not check its element type.
     */
    boolean handleMenuItem(int menuItemId, ArrayList listeners);

    int applyTemplateBackground(int templateId, ListItem item, Context context, View convertView);

    int getPublicationListLayout(int templateId);

    int getMenuId(int templateId);

    int getAccentBackgroundColorKey(int templateId);

    int getAccentBackgroundColor(int templateId);

    int getCategoriesListLayout();

    int getSectionMenuId(String name);

    /**
     * Takes both a name and a position.
     */
    int getPositionFor(String name, int position);

    /**
     * Given both the title and description views, plus the item and context.
     */
    int applyTextTint(int templateId, PPTextView titleView, PPTextView descriptionView, ListItem listItem, Context context);
}
