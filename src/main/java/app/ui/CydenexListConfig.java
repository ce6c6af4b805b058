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
     * Reports an item's measured size, with width before height.
     */
    interface DimensionListener {

        void onItemMeasured(int width, int height);
    }

    /**
     * Margins, spacing and padding are looked up by available width, so they can differ between
     * screen sizes.
     */
    int getTopMargin(int width);

    int getBottomMargin(int width);

    int getGridSpan(int width);

    int getMarginStart(int width);

    int getBookmarkLayout(int width);

    boolean isCydenexType(int id);

    boolean hasSearch(int id);

    boolean isChecked(int id);

    int getTotalWidth();

    int getItemWidth(int id);

    CydenexBottomBar createBottomBar(Activity activity, int width);

    CydenexBannersContainer createBannersContainer(Activity activity, int width);

    boolean isBannerEnabled(int id);

    Rect getMarginStart(Activity context, int textViewId);

    RecyclerView.LayoutManager createStaggeredLayout(Activity context, int viewId, int orientation);

    RecyclerView.LayoutManager createGridLayout(int viewId, Activity context);

    /**
     * The width is passed in as well as the context, so the result can depend on that width.
     */
    boolean isTablet(Context activity, int width);

    RecyclerView.LayoutManager createListLayout(Activity activity, int id);

    RecyclerView.LayoutManager createLinearLayout(int viewId, Activity activity);

    int getItemLayout(int type);

    int getItemCount();

    int getSpanCount(int id);

    boolean isFullWidth(int id);

    int getLayoutMode(boolean shadowPadding, int id);

    int getItemHeight(int textViewId, Context activity);

    int getRequestCode(Activity activity, int id, int spanCount);

    boolean showsMenuWithSelection(int viewId);

    int getElevation(int viewId);

    int getColorIndex(int viewId);

    String getCategoryName(int id);

    String getSectionTitle(int textViewId);

    boolean isTitleVisible(int textViewId);

    String getHeaderLabel(int textViewId);

    void applyItemBackground(Context context, int id, boolean selected, View toolBar, ListItem issue);

    boolean isNewIssue(int id);

    boolean isMarked(int textViewId);

    boolean isLocked(int issue);

    int getColumnCount(Context activity, int id);

    void applyTint(int viewId, ListItem view, PPTextView id);

    void bindTitleView(int text, TextView listener);

    float getTextSize(Context viewId, int context);

    boolean isHighlighted(int viewId);

    Rect getPadding(Context context, int rootId);

    boolean hasPublicationSelection(int rootId);

    boolean hasDivider(int viewType);

    boolean isExpandable(int viewType);

    boolean shouldShowDivider(int position, Context viewType);

    /**
     * Two int arguments surround the Context, ListItem and holder. The compiler cannot tell them
     * apart, so keep their order when calling.
     */
    void bindPublicationHolder(int rootId, Context itemPerRow, ListItem rootView, SPViewHolder gridSpanCount, int endMargin);

    boolean hasHeaderFeed(int text);

    boolean isOffline(int rootId);

    int getMinHeight(int textViewId);

    int isDownloaded(int width);

    boolean isBottomBarVisible(int textViewId);

    void bindIssueHolder(int itemHeight, Context marginEnd, ListItem rootView, SPViewHolder menuId, int itemPerRow);

    boolean isSticky(int id);

    int getRowSpacing(int contentWidth);

    boolean isRead(int rootId);

    /**
     * For an unknown or null name, the result of these String lookups depends on the
     * implementation.
     */
    int getType(String textViewId);

    int getStartPadding(int width);

    int getEndPadding(int width);

    void applyOptionalBackground(int id, ListItem archive, View image, Context conversionResult);

    void applyToolbarStyle(ListItem textViewId, View context, Context id);

    void bindBookmarkHolder(Context bottomView, ListItem holderId, SPViewHolder textViewId, int id);

    boolean isBannerVisible(Context width, int viewId, ExtraFragment itemHeight);

    int applyPageBackground(int conversionResult, ListItem maxLines, View view, Context gridSpan);

    IssueCardView createIssueAdapter(int width, FragmentActivity activity, IssueModel rootId, IssueCallbacks padding, int textViewId, IssueFilterOptions itemHeight);

    IssueCardView createIssueCellAdapter(int height, FragmentActivity target, IssueModel minHeight, IssueCallbacks bottomView, IssueFilterOptions width);

    boolean isAdVisible(int text);

    boolean isHidden(int requestCode);

    boolean isVisibleToUser(int id);

    void applySelectionHighlight(Context context, View requestCode, int id, ListItem rootId);

    boolean shouldShowDialog(int isVisibleToUser, FragmentActivity bottomView);

    boolean hasCategorySelection(int rootId);

    boolean isPinned(int maxFontSize);

    boolean isSwipeable(int orientation);

    boolean isEmpty(int rootId);

    boolean isCollapsible(int typeForSection);

    boolean isLoading(int total);

    int getIcon(String textViewId);

    boolean isExpanded(int dataSetType);

    int getSlidingTabLayout(int headerView);

    boolean isCoverVisible(int conversionResult);

    String getTitle(String contentWidth);

    int getSearchIcon(int id);

    void applyBackgroundDecoration(int rootId, ListItem bottomBar, View image, Context gridSpan);

    /**
     * Takes a raw ArrayList, so element types are not checked at compile time.
     */
    boolean handleMenuItem(int listStartX, ArrayList ids);

    int applyTemplateBackground(int itemWidth, ListItem itemView, Context number, View minHeight);

    int getPaddingTop(int id);

    int getMenuId(int id);

    int getAccentBackgroundColorKey(int id);

    int getAccentBackgroundColor(int id);

    int getCategoriesListLayout();

    int getSectionMenuId(String name);

    int getPositionFor(String name, int list);

    /**
     * The two PPTextView arguments share a type, so passing them in the wrong order still
     * compiles.
     */
    int applyTextTint(int maxWidth, PPTextView id, PPTextView headerHeight, ListItem context, Context image);
}
