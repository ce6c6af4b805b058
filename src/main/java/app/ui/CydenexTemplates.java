/*
 * Answers every per-template question of the home screen and its issue, publication and bookmark
 * lists, keyed by an integer template id from 1 to 8, where 7 and 8 are the A and B variants of
 * template 7. Most methods are switches that return a layout, view, menu, colour or string
 * resource id, a flag, or -1 where a template has none, and ids without a case fall to a default
 * branch. A few methods take a template name instead and convert it through templateIdsByName,
 * which is filled once at construction and afterwards only read. The remaining methods act on
 * views: they set static colours and hand theme keys to the ListItem, bind holders through
 * ThemeBinder, build issue cards and RecyclerView layout managers, and turn menu selections into
 * calls on each DimensionListener.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backgrounds.BackgroundStyle;
import backgrounds.BackgroundStyler;

import app.card.IssueCardView;

import com.ralsavia.paperlitsp.presentation.view.adapter.SPViewHolder;
import com.ralsavia.paperlitsp.presentation.view.component.CydenexBottomBar;
import com.ralsavia.paperlitsp.presentation.view.component.RectUtils;
import com.ralsavia.paperlitsp.presentation.view.component.newsstandbanners.CydenexBannersContainer;
import com.ralsavia.paperlitsp.presentation.view.fragment.NoBannerFragment;
import com.ralsavia.reader.model.IssueModel;
import com.ralsavia.reader.util.ViewUtils;
import com.ralsavia.reader.util.DisplayUtils;
import com.ralsavia.reader.view.PPTextView;

import defaults.DefaultIssueCard;
import defaults.DefaultIssueDetailCard;

import app.presentation.IssueFilterOptions;

import app.cydenex.ExtraFragment;

import holders.BookmarkTheme;
import app.style.ColorTheme;
import holders.IssueTheme;
import holders.ThemeBinder;

import navigation.IssueCallbacks;

import it.ilrestodelcarlino.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import observers.ViewValueCallback;

import template1.Template1IssueCard;
import template1.Template1Theme;
import template2.Template2IssueCard;
import template2.Template2Theme;
import template3.Template3IssueCard;
import template3.Template3Theme;
import template4.Template4IssueCard;
import template4.Template4Theme;
import template4detail.Template4IssueDetailCard;
import template5.Template5IssueCard;
import template5.Template5Theme;
import template6.Template6IssueCard;
import template6.Template6Theme;
import template7.Template7IssueCard;
import template7.Template7Theme;
import template7common.Template7BackgroundStyle;
import template7common.Template7IssueTheme;

import app.model.ListItem;

import toolbars.ToolbarStyle;
import toolbars.ToolbarStyler;

/**
 * Maps the cydenex template ids (1 to 8) to their layouts, view ids, colours and layout managers.
 */

public class CydenexTemplates implements CydenexListConfig {

    // Template id for each configured template name
    private final Map<String, Integer> templateIdsByName = new HashMap<String, Integer>()
    {
        {
            // The double-brace initializer builds an anonymous HashMap subclass and fills it once
            // when the object is constructed; nothing writes to it afterwards. Several names share
            // one id: "tablet3" and "phone3" both give 3, and "home7" and "home7_phone" both give
            // 7. "home7_grid" is the only name giving 8, the B variant of template 7. Callers that
            // unbox a get() result into an int need the key to be present here.
            put("tablet1",       1);
            put("phone1",        1);
            put("tablet2",       2);
            put("phone3",        3);
            put("tablet3",       3);
            put("tablet4",       4);
            put("phone4",        4);
            put("phone5",        5);
            put("tablet5",       5);
            put("phone6",        6);
            put("tablet6",       6);
            put("home7",         7);
            put("home7_grid",    8);
            put("home7_phone",   7);
        }
    };

    /**
     * Colours a list row in two steps. First a static colour resolved from resources is set on the
     * view. Then the chosen key goes to the ListItem together with the same view, but only for
     * template 5, the single id isNewIssue accepts. -1 in both locals marks nothing to apply, and
     * templates 3, 7 and 8 keep both at -1, so their row is left untouched. Example: template 5
     * enabled sets secondary_background_color_2 on the publication name text and passes its key.
     * Template 1 disabled sets primary_background_color_3 but passes no key, since isNewIssue(1)
     * is false.
     */
    @Override
    public void applyItemBackground(Context context,int templateId, boolean enabled, View convertView, ListItem listItem) {
        int backgroundColor = -1;
        int colorKey = -1;
        switch(templateId) {
            case 3:
            case 7:
            case 8:
                backgroundColor = -1;
                colorKey = -1;
                break;
            case 5:
                // Template 5 colours only the publication name text inside the row, so the target
                // is swapped before any colour is set. The row layout for this template must
                // contain that id; otherwise findViewById returns null and setBackgroundColor
                // below throws.
                convertView=convertView.findViewById(R.id.publication_name_text);
                if (enabled){
                    backgroundColor = ViewUtils.getColor(context,R.color.secondary_background_color_2);
                    colorKey = R.string.key_secondary_background_color_2;
                } else {
                    // A disabled template-5 row gets a transparent background and its key stays
                    // -1, so nothing is handed to the item.
                    backgroundColor = ViewUtils.getColor(context,R.color.transparent);
                    colorKey = -1;
                }
                break;
            default:
                if (enabled){
                    backgroundColor = ViewUtils.getColor(context, R.color.primary_background_color_2);
                    colorKey = R.string.key_primary_background_color_2;
                } else {
                    backgroundColor = ViewUtils.getColor(context, R.color.primary_background_color_3);
                    colorKey = R.string.key_primary_background_color_3;
                }
                break;
        }
        // No static colour is chosen only for templates 3, 7 and 8.
        if (backgroundColor != -1) {
            convertView.setBackgroundColor(backgroundColor);

        }
        // Both conditions are needed. isNewIssue limits the keyed step to template 5, and a
        // disabled template-5 row has colorKey -1, so only enabled template-5 rows pass a key to
        // the item.
        if (isNewIssue(templateId) && colorKey != -1) {
            listItem.applyBackground(colorKey, convertView);
        }
    }

    /**
     * Every id except 3, 7 and 8 lands in the first group, because default shares it; the listed
     * cases 1, 2, 4 and 5 change nothing. Only the key is passed to the item, and no static colour
     * is set on the text view here.
     */
    @Override
    public void applyTint(int templateId, ListItem item, PPTextView tv) {
        switch(templateId) {
            case 1:
            case 2:
            case 4:
            case 5:
            default:
                item.applyTextColor(R.string.key_primary_tint_color_1, tv);
                break;
            case 3:
            case 7:
            case 8:
                item.applyTextColor(R.string.key_secondary_tint_color_1, tv);
                break;
        }
    }

    /**
     * Templates 3, 5 and 7 have their own publication list layout, and 8 shares template 7's.
     * Templates 1, 2, 4 and 6 and any unknown id use the multi-publication selection layout.
     */
    @Override
    public int getPublicationListLayout(int templateId) {
        int layout;
        switch(templateId) {
            case 3:
                layout = R.layout.fragment_publications_list_template_3;
                break;
            case 4:
            case 6:
            default:
                layout = R.layout.fragment_multi_publication_selection;
                break;
            case 5:
                layout = R.layout.fragment_publications_list_template_5;
                break;
            case 7:
            case 8:
                layout = R.layout.fragment_publications_list_template_7;
                break;
        }
        return layout;
    }

    /**
     * Each id from 1 to 8 has its own tabbed container layout, with 7 and 8 taking the A and B
     * variants of template 7. Template 6 gets a web home layout here. Unknown ids share template
     * 1's layout through the default label.
     */
    @Override
    public int getTabbedContainerLayout(int templateId) {
        int layout;
        switch(templateId) {
            case 1:
            default:
                layout = R.layout.fragment_tabbed_container_template_1;
                break;
            case 2:
                layout = R.layout.fragment_tabbed_container_template_2;
                break;
            case 3:
                layout = R.layout.fragment_tabbed_container_template_3;
                break;
            case 4:
                layout = R.layout.fragment_tabbed_container_template_4;
                break;
            case 5:
                layout = R.layout.fragment_tabbed_container_template_5;
                break;
            case 6:
                layout = R.layout.fragment_tabbed_web_home_template_6;
                break;
            case 7:
                layout = R.layout.fragment_tabbed_container_template_7_a;
                break;
            case 8:
                layout = R.layout.fragment_tabbed_container_template_7_b;
                break;
        }
        return layout;
    }

    /**
     * The same categories layouts serve every template, so these two take no template id.
     */
    @Override
    public int getCategoriesElementLayout() {
        return R.layout.categories_list_element_template;
    }

    @Override
    public int getCategoriesListLayout() {
        return R.layout.fragment_categories_list_template;
    }

    /**
     * Only templates 1, 2, 3 and 7 have a details layout. Templates 4, 5, 6 and 8 and unknown ids
     * all get R.layout.empty_layout.
     */
    @Override
    public int getIssueDetailsLayout(int templateId) {
        int layout;
        switch(templateId) {
            case 1:
                layout = R.layout.fragment_issue_details_template_1;
                break;
            case 2:
                layout = R.layout.fragment_issue_details_template_2;
                break;
            case 3:
                layout = R.layout.fragment_issue_details_template_3;
                break;
            case 7:
                layout = R.layout.fragment_issue_details_template_7_a;
                break;
            default:
                layout = R.layout.empty_layout;
                break;
        }
        return layout;
    }

    /**
     * The template id is ignored, so bookmarks share one row layout across all templates.
     */
    @Override
    public int getBookmarkLayout(int templateId) {
        return R.layout.issue_list_element_bookmark;
    }

    /**
     * Template 4 reads its own integer resource and every other id reads the default one. The int
     * from getInteger is widened to float, so the size never has a fractional part.
     */
    @Override
    public float getTextSize(Context context,int templateId) {
        Resources resources = context.getResources();
        return templateId == 4 ?
                resources.getInteger(R.integer.tab_textsize_template_4) :
                resources.getInteger(R.integer.tab_textsize_template_def);
    }

    /**
     * The default pads all four sides with one dimension, which is why top, right and bottom copy
     * left. Template 4 reads each side from its own dimension. getDimensionPixelSize yields whole
     * pixels, so every value in the returned Rect is an integer pixel size.
     */
    @Override
    public Rect getPadding(Context context, int templateId) {
        Resources resources = context.getResources();
        int left, top, right, bottom;
        switch (templateId) {
            default:
                left = resources.getDimensionPixelSize(R.dimen.tab_padding_template_def);
                top = left;
                right = left;
                bottom = left;
                break;
            case 4:
                left = resources.getDimensionPixelSize(R.dimen.tab_padding_template_4_left);
                top = resources.getDimensionPixelSize(R.dimen.tab_padding_template_4_top);
                right = resources.getDimensionPixelSize(R.dimen.tab_padding_template_4_rigth);
                bottom = resources.getDimensionPixelSize(R.dimen.tab_padding_template_4_bottom);
                break;
        }
        return new Rect(left, top, right, bottom);
    }

    /**
     * Returns the view id that stands for the template. handleMenuItem dispatches these same ids
     * with their template numbers, so the two mappings have to stay aligned. Unknown ids map to
     * template 1.
     */
    @Override
    public int getTemplateViewId(int templateId) {
        int viewId;
        switch(templateId) {
            case 1:
            default:
                viewId = R.id.native_home_activity_template_1;
                break;
            case 2:
                viewId = R.id.native_home_activity_template_2;
                break;
            case 3:
                viewId = R.id.native_home_activity_template_3;
                break;
            case 4:
                viewId = R.id.native_home_activity_template_4;
                break;
            case 5:
                viewId = R.id.native_home_activity_template_5;
                break;
            case 6:
                viewId = R.id.native_home_activity_template_6;
                break;
            case 7:
                viewId = R.id.native_home_activity_template_7_A;
                break;
            case 8:
                viewId = R.id.native_home_activity_template_7_B;
                break;
        }
        return viewId;
    }

    /**
     * Only templates 7 and 8 get Template7IssueTheme; all other ids, unknown ones included, get
     * the base IssueTheme. The context is not used. A new theme and binder are created on every
     * call and bind position i at once, so nothing is kept between rows.
     */
    @Override
    public void bindIssueHolder(int templateId, Context context, ListItem listItem,SPViewHolder viewHolder, int i) {
        IssueTheme colorTheme;
        switch(templateId) {
            default:
            case 1:
                colorTheme = new IssueTheme();
                break;
            case 7:
            case 8:
                colorTheme = new Template7IssueTheme();
                break;
        }
        new ThemeBinder(colorTheme, listItem, viewHolder).bind(i);
    }

    /**
     * Picks one theme per template, with 7 and 8 sharing Template7Theme. The default label sits
     * with case 1, so unknown ids get Template1Theme. Position i is then bound through a new
     * ThemeBinder, as in bindIssueHolder.
     */
    @Override
    public void bindPublicationHolder(int templateId, Context context, ListItem listItem, SPViewHolder viewHolder, int i) {
        ColorTheme colorTheme;
        switch(templateId) {
            default:
            case 1:
                colorTheme = new Template1Theme();
                break;
            case 2:
                colorTheme = new Template2Theme();
                break;
            case 3:
                colorTheme = new Template3Theme();
                break;
            case 4:
                colorTheme = new Template4Theme();
                break;
            case 5:
                colorTheme = new Template5Theme();
                break;
            case 6:
                colorTheme = new Template6Theme();
                break;
            case 7:
            case 8:
                colorTheme = new Template7Theme();
                break;
        }
        new ThemeBinder(colorTheme, listItem, viewHolder).bind(i);
    }

    /**
     * Bookmarks use one theme for every template, and the context is not used.
     */
    @Override
    public void bindBookmarkHolder(Context context, ListItem listItem,SPViewHolder viewHolder, int i) {
        new ThemeBinder(new BookmarkTheme(), listItem, viewHolder).bind(i);
    }

    /**
     * Only template 5 reports full width.
     */
    @Override
    public boolean isFullWidth(int templateId) {
        return templateId == 5;
    }

    /**
     * Returns the constant 1 regardless of template.
     */
    @Override
    public int getTotalWidth() {
        return 1;
    }

    /**
     * The accent tint colour resource is the same for every template.
     */
    @Override
    public int getAccentTintColor(int templateId) {
        return R.color.accent_tint_color_1;
    }

    /**
     * Only templates 7 and 8 name a bookmarks icon; every other id returns an empty string.
     */
    @Override
    public String getBookmarksIcon(int templateId) {
        String icon;
        switch(templateId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                icon = "";
                break;
            case 7:
            case 8:
                icon = "ui-icon-bookmarks";
                break;
        }
        return icon;
    }

    /**
     * Templates 4 and 5 return -1 because they have no detail container. Templates 1 and 6 and
     * unknown ids share template 1's container. A caller that passes -1 on to findViewById gets
     * null back.
     */
    @Override
    public int getDetailContainerId(int templateId) {
        int viewId;
        switch(templateId) {
            case 1:
            case 6:
            default:
                viewId = R.id.native_home_activity_template_1_detail_container;
                break;
            case 2:
                viewId = R.id.native_home_activity_template_2_detail_container;
                break;
            case 3:
                viewId = R.id.native_home_activity_template_3_detail_container;
                break;
            case 4:
            case 5:
                viewId = -1;
                break;
            case 7:
                viewId = R.id.native_home_activity_template_7_A_detail_container;
                break;
            case 8:
                viewId = R.id.native_home_activity_template_7_B_detail_container;
                break;
        }
        return viewId;
    }

    /**
     * Picks the page background key per template. The default label sits with case 1, so unknown
     * ids get key_primary_background_color_1. The context parameter is not used.
     */
    @Override
    public int getBackgroundColorKey(int templateId,Context context) {
        int colorKey;
        switch(templateId) {
            default:
            case 1:
            case 2:
            case 4:
            case 6:
                colorKey = R.string.key_primary_background_color_1;
                break;
            case 3:
                colorKey = R.string.key_secondary_background_color_1;
                break;
            case 5:
                colorKey = R.string.key_primary_background_color_3;
                break;
            case 7:
            case 8:
                colorKey = R.string.key_secondary_background_color_2;
                break;
        }
        return colorKey;
    }

    /**
     * Returns -1 for every template except 7 and 8.
     */
    @Override
    public int getAccentBackgroundColorKey(int templateId) {
        return templateId != 7 && templateId != 8 ? -1 : R.string.key_accent_background_color_1;
    }

    /**
     * Template 8 has no case here, so it shares the default issue list layout with 1 and 2 instead
     * of following 7.
     */
    @Override
    public int getIssueListLayout(int templateId) {
        int layout;
        switch(templateId) {
            case 1:
            case 2:
            default:
                layout = R.layout.fragment_issue_list;
                break;
            case 3:
                layout = R.layout.fragment_issue_list_template_3;
                break;
            case 4:
                layout = R.layout.fragment_issue_list_template_4;
                break;
            case 5:
                layout = R.layout.fragment_issue_list_template_5;
                break;
            case 6:
                layout = R.layout.template6_cydenex_list;
                break;
            case 7:
                layout = R.layout.fragment_issue_list_template_7;
                break;
        }
        return layout;
    }

    /**
     * Takes a template name, not an id. The name must be a key of templateIdsByName, because get()
     * returns null for an unknown name and unboxing it into an int throws NullPointerException.
     * Example: "home7_grid" gives 8 and so list2, while "tablet3" gives 3 and so null_icon.
     */
    @Override
    public int getIcon(String str) {
        int templateId = this.templateIdsByName.get(str);
        int groupingIcon;
        switch(templateId) {
            case 7:
                groupingIcon = R.drawable.list7_a;
                break;
            case 8:
                groupingIcon = R.drawable.list2;
                break;
            default:
                groupingIcon = R.drawable.null_icon;
                break;
        }
        return groupingIcon;
    }

    /**
     * Picks the row layout of one publication. Templates 7 and 8 share one, and 1, 2, 4 and 6 and
     * unknown ids use the generic row.
     */
    @Override
    public int getPublicationElementLayout(int templateId) {
        int layout;
        switch(templateId) {
            case 3:
                layout = R.layout.publication_list_element_template_3;
                break;
            case 5:
                layout = R.layout.publication_list_element_template_5;
                break;
            case 7:
            case 8:
                layout = R.layout.publication_list_element_template_7;
                break;
            default:
                layout = R.layout.row_publication;
                break;
        }
        return layout;
    }

    /**
     * Picks a key per template. Unlike getBackgroundColorKey, template 4 maps to the accent
     * background key and template 5 to primary_background_color_2.
     */
    @Override
    public int getColorKey(int templateId) {
        int colorKey;
        switch(templateId) {
            case 3:
                colorKey = R.string.key_primary_tint_color_1;
                break;
            case 4:
                colorKey = R.string.key_accent_background_color_1;
                break;
            case 5:
                colorKey = R.string.key_primary_background_color_2;
                break;
            default:
                colorKey = R.string.key_primary_background_color_1;
                break;
        }
        return colorKey;
    }

    /**
     * -1 means the template has no sliding tab layout; only 3 and the two template-7 variants have
     * one.
     */
    @Override
    public int getSlidingTabLayout(int templateId) {
        int tabLayout;
        switch(templateId) {
            case 3:
                tabLayout = R.layout.sliding_tab_view_template_home_3;
                break;
            case 7:
            case 8:
                tabLayout = R.layout.sliding_tab_view_template_home_7;
                break;
            default:
                tabLayout = -1;
                break;
        }
        return tabLayout;
    }

    /**
     * Works by name, like getIcon, and needs a known name in the same way. There is no case 6, so
     * "phone6" and "tablet6", which both map to 6, fall to default and are labelled "Template 1".
     */
    @Override
    public String getTitle(String strKey) {
        String label;
        switch(this.templateIdsByName.get(strKey)) {
            default:
            case 1:
                label = "Template 1";
                break;
            case 2:
                label = "Template 2";
                break;
            case 3:
                label = "Template 3";
                break;
            case 4:
                label = "Template 4";
                break;
            case 5:
                label = "Template 5";
                break;
            case 7:
                label = "Template 7 A";
                break;
            case 8:
                label = "Template 7 B";
                break;
        }
        return label;
    }

    /**
     * Looks a name up directly, so an unknown name throws NullPointerException on unboxing.
     * getPositionFor is the lookup that accepts unknown names.
     */
    @Override
    public int getType(String strKey) {
        return this.templateIdsByName.get(strKey);
    }

    /**
     * Only templates 7 and 8 name a library icon; every other id returns an empty string.
     */
    @Override
    public String getLibraryIcon(int templateId) {
        String icon;
        switch(templateId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                icon = "";
                break;
            case 7:
            case 8:
                icon = "ui-icon-library";
                break;
        }
        return icon;
    }

    /**
     * Returns the menu item id per template. Template 6 has no case and gets template 1's menu id,
     * while handleMenuItem separately recognises native_home_activity_menu_template_6.
     */
    @Override
    public int getMenuId(int templateId) {
        int menuId;
        switch(templateId) {
            case 1:
            default:
                menuId = R.id.native_home_activity_menu_template_1;
                break;
            case 2:
                menuId = R.id.native_home_activity_menu_template_2;
                break;
            case 3:
                menuId = R.id.native_home_activity_menu_template_3;
                break;
            case 4:
                menuId = R.id.native_home_activity_menu_template_4;
                break;
            case 5:
                menuId = R.id.native_home_activity_menu_template_5;
                break;
            case 7:
                menuId = R.id.native_home_activity_menu_template_7_A;
                break;
            case 8:
                menuId = R.id.native_home_activity_menu_template_7_B;
                break;
        }
        return menuId;
    }

    /**
     * Every id from 1 to 8 has its own issue row layout, 7 and 8 being the A and B variants.
     * Unknown ids use template 1's layout.
     */
    @Override
    public int getItemLayout(int templateId) {
        int layout;
        switch(templateId) {
            case 1:
            default:
                layout = R.layout.issue_list_element_template_1;
                break;
            case 2:
                layout = R.layout.issue_list_element_template_2;
                break;
            case 3:
                layout = R.layout.issue_list_element_template_3;
                break;
            case 4:
                layout = R.layout.issue_list_element_template_4;
                break;
            case 5:
                layout = R.layout.issue_list_element_template_5;
                break;
            case 6:
                layout = R.layout.issue_list_element_template_6;
                break;
            case 7:
                layout = R.layout.issue_list_element_template_7_a;
                break;
            case 8:
                layout = R.layout.issue_list_element_template_7_b;
                break;
        }
        return layout;
    }

    /**
     * The incoming currentPosition is overwritten on both branches, so its value never affects the
     * result. A known name yields its template id and any other name yields -1. containsKey runs
     * first so that a missing key never reaches the unboxing of a null.
     */
    @Override
    public int getPositionFor(String str, int currentPosition) {
        if (this.templateIdsByName.containsKey(str)) {
            currentPosition = this.templateIdsByName.get(str);
        } else {
            currentPosition = -1;
        }
        return currentPosition;
    }

    /**
     * Returns the tabbed container id per template; 1 and any unknown id use template 1's
     * container.
     */
    @Override
    public int getTabbedContainerId(int templateId) {
        int viewId;
        switch(templateId) {
            case 2:
                viewId = R.id.native_home_activity_template_2_tabbed_container;
                break;
            case 3:
                viewId = R.id.native_home_activity_template_3_tabbed_container;
                break;
            case 4:
                viewId = R.id.native_home_activity_template_4_tabbed_container;
                break;
            case 5:
                viewId = R.id.native_home_activity_template_5_tabbed_container;
                break;
            case 6:
                viewId = R.id.native_home_activity_template_6_tabbed_container;
                break;
            case 7:
                viewId = R.id.native_home_activity_template_7_A_tabbed_container;
                break;
            case 8:
                viewId = R.id.native_home_activity_template_7_B_tabbed_container;
                break;
            default:
                viewId = R.id.native_home_activity_template_1_tabbed_container;
                break;
        }
        return viewId;
    }

    /**
     * Returns 1 for templates 7 and 8 and 0 for every other id.
     */
    @Override
    public int getColumnCount(Context context,int templateId) {
        int columnCount;
        switch(templateId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                columnCount = 0;
                break;
            case 7:
            case 8:
                columnCount = 1;
                break;
        }
        return columnCount;
    }

    /**
     * Toolbar styling does not depend on the template, and a new styler and style are built on
     * each call.
     */
    @Override
    public void applyToolbarStyle(ListItem listItem, View view,Context context) {
        new ToolbarStyler(new ToolbarStyle()).apply(context,view ,listItem);
    }

    /**
     * Only templates 3, 7 and 8 show the menu with selection.
     */
    @Override
    public boolean showsMenuWithSelection(int templateId) {
        return templateId == 3 || templateId == 7 || templateId == 8;
    }

    /**
     * Returns -1 for all templates except 7 and 8.
     */
    @Override
    public int getSecondaryTintColorKey(int templateId) {
        int colorKey;
        switch(templateId) {
            case 7:
            case 8:
                colorKey = R.string.key_secondary_tint_color_2;
                break;
            default:
                colorKey = -1;
                break;
        }
        return colorKey;
    }

    /**
     * Gives the screen rectangle that the publication selection is anchored to. For 3, 7 and 8 it
     * takes the toolbar's rect and moves the left edge to one menu item width before the right
     * edge, keeping only a strip at the right end. The float dimension is truncated to int, so a
     * toolbar right edge of 1080 with menu_item_width 56.5 px gives left 1024. Other templates
     * anchor on the selection button of the tabbed container. The view used must be in the
     * activity's current layout.
     */
    @Override
    public Rect getPublicationSelectionAnchor(Activity activity, int templateId) {
        switch(templateId) {
            case 3:
            case 7:
            case 8:
                Rect rect = RectUtils.getViewRect(activity.findViewById(R.id.native_home_activity_toolbar_cydenex_level));
                rect.left = rect.right - (int) activity.getResources().getDimension(R.dimen.menu_item_width);
                return rect;
            default:
                return RectUtils.getViewRect(activity.findViewById(R.id.fragment_tabbed_container_publication_selection_button));
        }
    }

    /**
     * Each template reads its column count from its own integer resource, and buildLayoutManager
     * turns that count into a grid, or into a linear list when it is -1. Unknown ids use template
     * 1's resource.
     */
    @Override
    public RecyclerView.LayoutManager createIssueListLayout(int templateId, Activity activity) {
        switch (templateId) {
            case 1:
                return buildLayoutManager(templateId, activity, R.integer.cydenex_list_cols_template_1);
            case 2:
                return buildLayoutManager(templateId, activity, R.integer.cydenex_list_cols_template_2);
            case 3:
                return buildLayoutManager(templateId, activity, R.integer.cydenex_list_cols_template_3);
            case 4:
                return buildLayoutManager(templateId, activity, R.integer.cydenex_list_cols_template_4);
            case 5:
                return buildLayoutManager(templateId, activity, R.integer.cydenex_list_cols_template_5);
            case 6:
                return buildLayoutManager(templateId, activity, R.integer.cydenex_list_cols_template_6);
            case 7:
                return buildLayoutManager(templateId, activity, R.integer.cydenex_list_cols_template_7a);
            case 8:
                return buildLayoutManager(templateId, activity, R.integer.cydenex_list_cols_template_7b);
            default:
                return buildLayoutManager(templateId, activity, R.integer.cydenex_list_cols_template_1);
        }
    }

    /**
     * Bookmark grids read one column resource for all templates but still go through
     * buildLayoutManager. A -1 value there therefore gives a linear list oriented by templateId.
     */
    @Override
    public RecyclerView.LayoutManager createGridLayout(int templateId, Activity activity) {
        return buildLayoutManager(templateId, activity, R.integer.bookmarks_list_columns);
    }

    /**
     * Only templates 7 and 8 name a cydenex icon; every other id returns an empty string.
     */
    @Override
    public String getCydenexIcon(int templateId) {
        String icon;
        switch(templateId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                icon = "";
                break;
            case 7:
            case 8:
                icon = "ui-icon-cydenex";
                break;
        }
        return icon;
    }

    /**
     * Builds the layout of the publication selection list; only template 3 depends on itemCount.
     * GridLayoutManager extends LinearLayoutManager, which is why the casts to LinearLayoutManager
     * below succeed for grids as well.
     */
    @Override
    public RecyclerView.LayoutManager createPublicationListLayout(Activity activity, int templateId, int itemCount) {
        RecyclerView.LayoutManager layoutManager;
        switch(templateId) {
            case 3:
                // Zero or one item gives a single-span grid laid out horizontally.
                if (itemCount < 2) {
                    layoutManager = new GridLayoutManager(activity, 1);
                    ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.HORIZONTAL);
                } else if (itemCount == 2) {
                    // Two items sit side by side in a two-column vertical grid.
                    layoutManager = new GridLayoutManager(activity, 2);
                    ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                } else if (itemCount == 3) {
                    // With exactly three items, three columns are used when the resource allows
                    // more than two. Otherwise two columns are used, leaving the third item alone
                    // on a second row.
                    int cols = activity.getResources().getInteger(R.integer.publication_list_cols_template_3);
                    if (cols > 2) {
                        layoutManager = new GridLayoutManager(activity, 3);
                        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                    } else {
                        layoutManager = new GridLayoutManager(activity, 2);
                        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                    }
                } else {
                    // With four or more items, the column count comes straight from the resource.
                    // For 2, 3 or 4 columns, the lookups below stretch the leftover items of the
                    // last row. Any other count keeps the plain grid, where the last row may stay
                    // partly empty.
                    int cols = activity.getResources().getInteger(R.integer.publication_list_cols_template_3);
                    layoutManager = new GridLayoutManager(activity, cols);
                    ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                    // Items of an incomplete last row share the full row width
                    if (cols == 2) {
                        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int i) {
                                // Example with 5 items: positions 0 to 3 take one span each, and
                                // position 4, alone on the last row, takes both spans. With an
                                // even count every item takes 1.
                                if (itemCount % 2 == 0 || i != itemCount - 1) {
                                    return 1;
                                }
                                return 2;
                            }
                        });
                    } else if (cols == 3) {
                        // The grid is rebuilt with 6 spans so that a row can hold 3 items of 2
                        // spans, 2 items of 3, or 1 item of 6. The lookup captures itemCount as it
                        // was passed in and does not see later changes to the list size.
                        layoutManager = new GridLayoutManager(activity, 6);
                        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int i) {
                                // Example: 7 items leave 1 over, so position 6 takes all 6 spans.
                                // 8 items leave 2 over, so positions 6 and 7 take 3 spans each.
                                // Every other position takes 2, three to a row.
                                if (itemCount % 3 == 0) {
                                    return 2;
                                } else {
                                    if (itemCount % 3 == 1 && i == itemCount - 1) {
                                        return 6;
                                    } else if (itemCount % 3 == 2) {
                                        if (i == itemCount - 1 || i == itemCount - 2) {
                                            return 3;
                                        }
                                    }
                                    return 2;
                                }
                            }
                        });
                    } else if (cols == 4) {
                        // Twelve spans fit rows of 4 items at 3 spans, 3 items at 4, 2 at 6, or 1
                        // at 12, since 12 is the least common multiple of those row sizes.
                        layoutManager = new GridLayoutManager(activity, 12);
                        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                        ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int i) {
                                // Example: 9 items give position 8 all 12 spans. 10 items leave 2
                                // over, so positions 8 and 9 take 6 each. 11 items leave 3 over,
                                // so positions 8, 9 and 10 take 4 each.
                                if (itemCount % 4 == 0) {
                                    return 3;
                                } else {
                                    if (itemCount % 4 == 1 && i == itemCount - 1) {
                                        return 12;
                                    } else if (itemCount % 4 == 2) {
                                        if (i == itemCount - 1 || i == itemCount - 2) {
                                            return 6;
                                        }
                                    } else if (itemCount % 4 == 3) {
                                        if (i == itemCount - 1 || i == itemCount - 2 || i == itemCount - 3) {
                                            return 4;
                                        }
                                    }
                                    return 3;
                                }
                            }
                        });
                    }
                }
                break;
            case 5:
                // Template 5 is always a single row or column. Phones scroll horizontally. Tablets
                // scroll horizontally in portrait and vertically in landscape. Any other
                // orientation value keeps the vertical default of LinearLayoutManager.
                layoutManager = new LinearLayoutManager(activity);
                if (activity.getResources().getBoolean(R.bool.is_phone)) {
                    ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.HORIZONTAL);
                } else {
                    switch (activity.getResources().getConfiguration().orientation) {
                        case Configuration.ORIENTATION_PORTRAIT:
                            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.HORIZONTAL);
                            break;
                        case Configuration.ORIENTATION_LANDSCAPE:
                            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                            break;
                    }
                }
                break;
            case 7:
            case 8:
                // Templates 7 and 8 use a vertical grid whose column count comes from
                // pub_sel_grid_col, the same resource createListLayout reads.
                int cols2 = activity.getResources().getInteger(R.integer.pub_sel_grid_col);
                layoutManager = new GridLayoutManager(activity, cols2);
                ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                break;
            default:
                // Every other template gets a plain vertical list, whatever the item count.
                layoutManager = new LinearLayoutManager(activity);
                ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
                break;
        }
        return layoutManager;
    }

    /**
     * templateId is ignored, so every template gets the same vertical grid.
     */
    @Override
    public RecyclerView.LayoutManager createListLayout(Activity activity, int templateId) {
        int cols = activity.getResources().getInteger(R.integer.pub_sel_grid_col);
        LinearLayoutManager layoutManager = new GridLayoutManager(activity, cols);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        return layoutManager;
    }

    @Override
    public boolean isTitleVisible(int templateId) {
        // Titles are hidden for templates 3, 6, 7 and 8 and shown for all other ids.
        return templateId != 3 && templateId != 6 && templateId != 7 && templateId != 8;
    }

    @Override
    public boolean isHidden(int templateId) {
        return templateId == 1 || templateId == 2 || templateId == 3 || templateId == 5 || templateId == 7 || templateId == 8;
    }

    @Override
    public boolean isBannerEnabled(int templateId) {
        return templateId == 6;
    }

    @Override
    public boolean hasSearch(int templateId) {
        return true;
    }

    @Override
    public int getAccentColor(int templateId) {
        return R.color.accent_background_color_1;
    }

    @Override
    public int getAccentBackgroundColor(int templateId) {
        return templateId != 3 && templateId != 7 && templateId != 8 ? -1 : R.color.accent_background_color_1;
    }

    /**
     * Templates 3, 7 and 8 always return 2. Other templates return 2 when expanded and 0
     * otherwise, so expanded only matters outside those three.
     */
    @Override
    public int getLayoutMode(boolean expanded, int templateId) {
        int layoutMode;
        switch(templateId) {
            case 3:
            case 7:
            case 8:
                layoutMode = 2;
                break;
            case 4:
            case 5:
            case 6:
            default:
                if (expanded) {
                    layoutMode = 2;
                } else {
                    layoutMode = 0;
                }
                break;
        }
        return layoutMode;
    }

    @Override
    public boolean hasHeaderFeed(int templateId) {
        return templateId == 6;
    }

    @Override
    public boolean isVisibleToUser(int templateId) {
        return templateId == 8 || templateId == 3;
    }

    /**
     * Templates 6 and 7 keep their view unchanged. Every other id, 8 included, goes through
     * applyPageBackground, and the resource id it returns is dropped here.
     */
    @Override
    public void applyOptionalBackground(int templateId, ListItem listItem, View view, Context context) {
        switch(templateId) {
            case 6:
            case 7:
                break;
            default:
                applyPageBackground(templateId, listItem, view, context);
                break;
        }
    }

    /**
     * Only templates 1, 2, 4 and 5 look up a bottom bar; 3, 6, 7, 8 and unknown ids return null.
     * findViewById also returns null when the current layout lacks the id, so callers have to
     * handle null.
     */
    @Override
    public CydenexBottomBar createBottomBar(Activity activity, int templateId) {
        CydenexBottomBar bar;
        switch(templateId) {
            case 1:
                bar = activity.findViewById(R.id.native_home_activity_template_1_bottombar);
                break;
            case 2:
                bar = activity.findViewById(R.id.native_home_activity_template_2_bottombar);
                break;
            case 3:
            default:
                bar = null;
                break;
            case 4:
                bar = activity.findViewById(R.id.native_home_activity_template_4_bottombar);
                break;
            case 5:
                bar = activity.findViewById(R.id.native_home_activity_template_5_bottombar);
                break;
        }
        return bar;
    }

    @Override
    public boolean hasPublicationSelection(int i) {
        return true;
    }

    /**
     * Returns a colour resource id for 7 and 8 and -1 elsewhere, the same split as
     * getSecondaryTintColorKey.
     */
    @Override
    public int getSecondaryTintColor(int templateId) {
        int color;
        switch(templateId) {
            case 7:
            case 8:
                color = R.color.secondary_tint_color_2;
                break;
            default:
                color = -1;
                break;
        }
        return color;
    }

    /**
     * Returns false for 3, 6, 7 and 8. It returns true for 4 and 5 and, through the default, for
     * 1, 2 and unknown ids.
     */
    @Override
    public boolean hasDivider(int templateId) {
        boolean hasDivider;
        switch(templateId) {
            case 3:
            case 6:
            case 7:
            case 8:
                hasDivider = false;
                break;
            case 4:
            case 5:
            default:
                hasDivider = true;
                break;
        }
        return hasDivider;
    }

    @Override
    public boolean isChecked(int templateId) {
        return templateId == 4 || templateId == 5;
    }

    @Override
    public boolean isRead(int templateId) {
        return templateId == 3 || templateId == 5 || templateId == 7 || templateId == 8;
    }

    /**
     * Returns true only for templates 3 and 5; template 4 and every other id report no cover.
     */
    @Override
    public boolean isCoverVisible(int templateId) {
        boolean coverVisible;
        switch(templateId) {
            case 3:
            case 5:
                coverVisible = true;
                break;
            case 4:
            default:
                coverVisible = false;
                break;
        }
        return coverVisible;
    }

    @Override
    public boolean isMarked(int templateId) {
        return templateId == 3;
    }

    @Override
    public int getBuyLabel(int templateId) {
        int label;
        switch(templateId) {
            case 7:
            case 8:
                label = R.string.empty;
                break;
            default:
                label = R.string.sp_buy;
                break;
        }
        return label;
    }

    @Override
    public boolean isEmpty(int templateId) {
        return templateId != 4 && templateId != 5;
    }

    @Override
    public boolean isNewIssue(int templateId) {
        return templateId == 5;
    }

    /**
     * Every template except 4, 5 and 6 is expandable, unknown ids included.
     */
    @Override
    public boolean isExpandable(int templateId) {
        return templateId != 4 && templateId != 5 && templateId != 6;
    }

    @Override
    public boolean isLocked(int templateId) {
        return templateId == 3 || templateId == 7 || templateId == 8;
    }

    @Override
    public boolean isExpanded(int templateId) {
        return templateId == 7 || templateId == 8;
    }

    @Override
    public boolean hasCategorySelection(int templateId) {
        return templateId == 7 || templateId == 8;
    }

    @Override
    public boolean isOffline(int templateId) {
        return templateId != 6;
    }

    @Override
    public boolean isCollapsible(int templateId) {
        return templateId == 3;
    }

    /**
     * Template 6 uses the toolbar search drawable and every other id uses ic_search.
     */
    @Override
    public int getSearchIcon(int templateId) {
        if (templateId != 6) {
            return R.drawable.ic_search;
        }
        return R.drawable.toolbar_search;
    }

    /**
     * A NoBannerFragment hides the banner for every template, so it is checked before the template
     * id. After that, 1 and 2 show the banner, and 4 shows it only when is_phone is false.
     * Templates 3, 5, 6, 7 and 8 and unknown ids hide it.
     */
    @Override
    public boolean isBannerVisible(Context context, int templateId, ExtraFragment extraFragment) {
        if (extraFragment instanceof NoBannerFragment) {
            return false;
        }
        switch(templateId) {
            case 1:
            case 2:
                return true;
            case 3:
            case 5:
            default:
                return false;
            case 4:
                return !context.getResources().getBoolean(R.bool.is_phone);
        }
    }

    /**
     * Only template 7 reads is_phone. Templates 1, 2 and 5 always report true, and template 8
     * falls to the default group with false, unlike 7.
     */
    @Override
    public boolean isTablet(Context context, int templateId) {
        boolean isTablet;
        switch(templateId) {
            case 1:
            case 2:
            case 5:
                isTablet = true;
                break;
            case 3:
            case 4:
            case 6:
            default:
                isTablet = false;
                break;
            case 7:
                isTablet = !context.getResources().getBoolean(R.bool.is_phone);
                break;
        }
        return isTablet;
    }

    @Override
    public boolean isHighlighted(int templateId) {
        return templateId == 5;
    }

    /**
     * Traced per id: 3 returns true at the outer check and 5 returns false. 7 and 8 return true
     * from the inner default branch. Every other id returns the is_phone resource, so the dialog
     * follows the device class only for templates 1, 2, 4 and 6 and unknown ids.
     */
    @Override
    public boolean shouldShowDialog(int templateId, FragmentActivity fragmentActivity) {
        if (templateId != 3) {
            switch(templateId) {
                case 5:
                    return false;
                default:
                    if (templateId != 7 && templateId != 8) {
                        return fragmentActivity.getResources().getBoolean(R.bool.is_phone);
                    }
                    return true;
            }
        }
        return true;
    }

    @Override
    public boolean shouldShowDivider(int templateId, Context context) {
        return templateId == 1 || templateId == 2 || templateId == 4 || templateId == 5;
    }

    @Override
    public boolean isLoading(int templateId) {
        return templateId == 7 || templateId == 8;
    }

    /**
     * Maps a selected menu item id to its template id and template view id, sends that pair to
     * each listener, and returns true to report the item as handled. Any other menu id returns
     * false and notifies nobody. The 7_A and 7_B items carry template ids 7 and 8. The raw list is
     * handed on as a list of DimensionListener, so every element has to be one, or the loop throws
     * ClassCastException.
     */
    @Override
    public boolean handleMenuItem(int menuItemId, ArrayList listeners) {
        switch(menuItemId) {
            case R.id.native_home_activity_menu_template_1:
                dispatchToListeners(listeners, 1, R.id.native_home_activity_template_1);
                return true;

            case R.id.native_home_activity_menu_template_2:
                dispatchToListeners(listeners, 2, R.id.native_home_activity_template_2);
                return true;

            case R.id.native_home_activity_menu_template_3:
                dispatchToListeners(listeners, 3, R.id.native_home_activity_template_3);
                return true;

            case R.id.native_home_activity_menu_template_4:
                dispatchToListeners(listeners, 4, R.id.native_home_activity_template_4);
                return true;

            case R.id.native_home_activity_menu_template_5:
                dispatchToListeners(listeners, 5, R.id.native_home_activity_template_5);
                return true;

            case R.id.native_home_activity_menu_template_6:
                dispatchToListeners(listeners, 6, R.id.native_home_activity_template_6);
                return true;

            case R.id.native_home_activity_menu_template_7_A:
                dispatchToListeners(listeners, 7, R.id.native_home_activity_template_7_A);
                return true;

            case R.id.native_home_activity_menu_template_7_B:
                dispatchToListeners(listeners, 8, R.id.native_home_activity_template_7_B);
                return true;

            default:
                return false;
        }
    }

    /**
     * Only templates 4 and 5 have a banners container; every other id returns null, and so does
     * findViewById when the current layout lacks the id.
     */
    @Override
    public CydenexBannersContainer createBannersContainer(Activity activity, int templateId) {
        CydenexBannersContainer container;
        switch(templateId) {
            default:
                container = null;
                break;
            case 4:
                container = activity.findViewById(R.id.native_home_activity_template_4_banners_container);
                break;
            case 5:
                container = activity.findViewById(R.id.native_home_activity_template_5_banners_container);
                break;
        }
        return container;
    }

    @Override
    public boolean isAdVisible(int templateId) {
        // Ads are visible only for template 3.
        return templateId == 3;
    }

    @Override
    public boolean isPinned(int templateId) {
        return templateId != 5;
    }

    @Override
    public boolean isBottomBarVisible(int templateId) {
        return templateId != 3 && templateId != 7 && templateId != 8;
    }

    @Override
    public boolean isSwipeable(int templateId) {
        return templateId == 5;
    }

    @Override
    public boolean isSticky(int templateId) {
        return templateId == 1 || templateId == 2 || templateId == 5;
    }

    /**
     * Returns true for 7, 8 and any id outside 1 to 6, including 0 and negative values.
     */
    @Override
    public boolean isCydenexType(int templateId) {
        switch(templateId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return false;
            default:
                return true;
        }
    }

    /**
     * Sets a static background from resources. Where a key exists and listItem is given, it then
     * passes that key to the item with the view. It returns the colour resource id, not the
     * resolved colour. Templates 1 and 2 depend on the device: phones get transparent with no key,
     * and tablets get the primary background and its key. Example: template 5 gives
     * secondary_background_color_2 and its key, while template 6 and unknown ids give
     * primary_background_color_3.
     */
    @Override
    public int applyPageBackground(int templateId,ListItem listItem, View view,Context context){
        int backgroundColorKey;
        int backgroundColor;
        switch (templateId) {
            case 1:
            case 2:
                boolean isPhone = context.getResources().getBoolean(R.bool.is_phone);
                if (isPhone) {
                    backgroundColor = R.color.transparent;
                } else {
                    backgroundColor = R.color.primary_background_color_1;
                }
                if (isPhone) {
                    backgroundColorKey = -1;
                } else {
                    backgroundColorKey = R.string.key_primary_background_color_1;
                }
                break;
            case 3:
            case 7:
            case 8:
                backgroundColor = R.color.secondary_background_color_1;
                backgroundColorKey = R.string.key_secondary_background_color_1;
                break;
            case 4:
                backgroundColor = R.color.primary_background_color_1;
                backgroundColorKey = R.string.key_primary_background_color_1;
                break;
            case 5:
                backgroundColor = R.color.secondary_background_color_2;
                backgroundColorKey = R.string.key_secondary_background_color_2;
                break;
            default:
                backgroundColor = R.color.primary_background_color_3;
                backgroundColorKey = R.string.key_primary_background_color_3;
                break;
        }
        view.setBackgroundColor(ViewUtils.getColor(context, backgroundColor));
        // listItem may be null; in that case only the static colour is applied.
        if(backgroundColorKey != -1 && listItem != null) {
            listItem.applyBackground(backgroundColorKey, view);
        }
        return backgroundColor;
    }

    /**
     * Only templates 3, 7 and 8 tint text, all with secondary_tint_color_1; every other id returns
     * -1 and touches neither view. Each view may be null and is then skipped. listItem is used
     * whenever a view is present, so it must be non-null in that case. The return value is the
     * colour resource id or -1.
     */
    @Override
    public int applyTextTint(int templateId,PPTextView titleView,PPTextView descriptionView,ListItem listItem,Context context){
        int color;
        int colorKey;
        switch (templateId) {
            case 3:
                color = R.color.secondary_tint_color_1;
                colorKey = R.string.key_secondary_tint_color_1;
                break;
            default:
                color = -1;
                colorKey = -1;
                break;
            case 7:
                color = R.color.secondary_tint_color_1;
                colorKey = R.string.key_secondary_tint_color_1;
                break;
            case 8:
                color = R.color.secondary_tint_color_1;
                colorKey = R.string.key_secondary_tint_color_1;
                break;
        }
        if(colorKey != -1) {
            if (titleView != null) {
                titleView.setTextColor(ViewUtils.getColor(context, color));
                listItem.applyTextColor(colorKey, titleView);
            }
            if (descriptionView != null) {
                descriptionView.setTextColor(ViewUtils.getColor(context, color));
                listItem.applyTextColor(colorKey, descriptionView);
            }
        }
        return color;
    }

    /**
     * Every template except 4 makes the title bold while keeping its current typeface family.
     */
    @Override
    public void bindTitleView(int templateId, TextView titleView) {
        if (templateId != 4) {
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        }
    }

    /**
     * Tints the selected-row highlight drawable with a template colour using SRC_IN, which keeps
     * the drawable's shape and replaces its colour, then installs it as the row background. Where
     * a key exists, an observer on the item recolours the same drawable whenever a value arrives.
     * Templates 3, 4, 7 and 8 get -1 in both locals, so no observer is registered for them.
     * Templates 2 and 5 have their own colours and all other ids use the accent background.
     */
    @Override
    public void applySelectionHighlight(Context context,View convertView,int templateId,ListItem listItem) {
        int currentColor;
        int currentColorKey;
        switch(templateId) {
            case 2:
                currentColor = R.color.primary_background_color_2;
                currentColorKey = R.string.key_primary_background_color_2;
                break;
            default:
                currentColor = R.color.accent_background_color_1;
                currentColorKey = R.string.key_accent_background_color_1;
                break;
            case 3:
            case 4:
                currentColor = -1;
                currentColorKey = -1;
                break;
            case 5:
                currentColor = R.color.secondary_background_color_1;
                currentColorKey = R.string.key_secondary_background_color_1;
                break;
            case 7:
                currentColor = -1;
                currentColorKey = -1;
                break;
            case 8:
                currentColor = -1;
                currentColorKey = -1;
                break;
        }
        int color = ViewUtils.getColor(context, currentColor);
        final Drawable highlight = ViewUtils.getDrawable(context, R.drawable.issue_list_selected_item_highlight);
        if (highlight != null) {
            highlight.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        ViewUtils.setBackground(convertView, highlight);
        if (listItem != null && currentColorKey != -1) {
            // highlight is final so the anonymous callback can capture it. On each new value the
            // same drawable instance is filtered again and set as the background again. The value
            // is parsed as a colour with Color.BLACK passed as the fallback argument.
            listItem.observe(currentColorKey,new ViewValueCallback(convertView) {
                @Override
                public void onValue(Object value) {
                    if (highlight != null) {
                        int highlightColor = DisplayUtils.parseColor(value.toString(), Color.BLACK);
                        highlight.setColorFilter(highlightColor, PorterDuff.Mode.SRC_IN);
                        ViewUtils.setBackground(convertView, highlight);
                    }
                }
            });
        }
    }

    /**
     * Works like applyPageBackground with a different mapping: 4 uses primary_background_color_2,
     * 7 and 8 use secondary_background_color_2, and other ids use primary_background_color_3. item
     * is used without a null check, so it must be non-null. Returns the colour resource id.
     */
    @Override
    public int applyTemplateBackground(int templateId,ListItem item,Context context,View convertView) {
        int colorKey;
        int color;
        switch (templateId) {
            case 4:
                colorKey = R.string.key_primary_background_color_2;
                color = R.color.primary_background_color_2;
                break;
            default:
                colorKey = R.string.key_primary_background_color_3;
                color = R.color.primary_background_color_3;
                break;
            case 7:
                colorKey = R.string.key_secondary_background_color_2;
                color = R.color.secondary_background_color_2;
                break;
            case 8:
                colorKey = R.string.key_secondary_background_color_2;
                color = R.color.secondary_background_color_2;
                break;
        }
        convertView.setBackgroundColor(ViewUtils.getColor(context, color));
        item.applyBackground(colorKey, convertView);
        return color;
    }

    /**
     * Templates 7 and 8 use the template-7 background style and all other ids use the base style.
     * A new styler applies it on each call.
     */
    @Override
    public void applyBackgroundDecoration(int templateId,ListItem listItem,View view,Context context) {
        BackgroundStyle backgroundStyle;
        switch(templateId) {
            default:
                backgroundStyle = new BackgroundStyle();
                break;
            case 7:
                backgroundStyle = new Template7BackgroundStyle();
                break;
            case 8:
                backgroundStyle = new Template7BackgroundStyle();
                break;
        }
        new BackgroundStyler(backgroundStyle).apply(context,view,listItem);
    }

    /**
     * Creates one issue card class per template, with 7 and 8 sharing Template7IssueCard, and ids
     * outside 1 to 8 get DefaultIssueCard. Every class receives the same four arguments.
     */
    @Override
    public IssueCardView createIssueCard(int templateId, FragmentActivity fragmentActivity, IssueModel issueModel, IssueCallbacks issueCallbacks, IssueFilterOptions filterOptions) {
        IssueCardView card;
        switch(templateId) {
            case 1:
                card = new Template1IssueCard(fragmentActivity, issueModel, issueCallbacks,filterOptions);
                break;
            case 2:
                card = new Template2IssueCard(fragmentActivity,issueModel,issueCallbacks,filterOptions);
                break;
            case 3:
                card = new Template3IssueCard(fragmentActivity,issueModel,issueCallbacks,filterOptions);
                break;
            case 4:
                card = new Template4IssueCard(fragmentActivity,issueModel,issueCallbacks,filterOptions);
                break;
            case 5:
                card = new Template5IssueCard(fragmentActivity,issueModel,issueCallbacks,filterOptions);
                break;
            case 6:
                card = new Template6IssueCard(fragmentActivity,issueModel,issueCallbacks,filterOptions);
                break;
            case 7:
                card = new Template7IssueCard(fragmentActivity,issueModel,issueCallbacks,filterOptions);
                break;
            case 8:
                card = new Template7IssueCard(fragmentActivity,issueModel,issueCallbacks,filterOptions);
                break;
            default:
                card = new DefaultIssueCard(fragmentActivity,issueModel,issueCallbacks,filterOptions);
                break;
        }
        return card;
    }

    /**
     * Only template 4 has its own detail card. homeType is forwarded unchanged to either class.
     */
    @Override
    public IssueCardView createIssueDetailCard(int templateId, FragmentActivity fragmentActivity, IssueModel issueModel, IssueCallbacks issueCallbacks, int homeType, IssueFilterOptions filterOptions) {
        IssueCardView card;
        if (templateId != 4) {
            card = new DefaultIssueDetailCard(fragmentActivity,issueModel, issueCallbacks,homeType,filterOptions);
        } else {
            card = new Template4IssueDetailCard(fragmentActivity,issueModel, issueCallbacks,homeType,filterOptions);
        }
        return card;
    }

    /**
     * A column resource of -1 selects a linear list, and any other value becomes the
     * GridLayoutManager span count. GridLayoutManager rejects a span count below 1 with
     * IllegalArgumentException, so the resource must hold -1 or a positive count. Example:
     * template 5 with -1 gives a horizontal list in any device orientation, and template 1 with 2
     * gives a two-column grid.
     */
    private RecyclerView.LayoutManager buildLayoutManager(int templateId, Activity activity, int columnsResId) {
        int cols = activity.getResources().getInteger(columnsResId);
        if (cols != -1) {
            return new GridLayoutManager(activity, cols);
        }
        int orientation = linearOrientation(templateId, activity.getResources().getConfiguration().orientation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(orientation);
        return layoutManager;
    }

    /**
     * Template 3 is always vertical and template 5 always horizontal. The rest scroll vertically
     * in landscape and horizontally in any other orientation, portrait included.
     */
    private int linearOrientation(int templateId, int deviceOrientation) {
        if (templateId == 3) {
            return RecyclerView.VERTICAL;
        }
        if (templateId == 5) {
            return RecyclerView.HORIZONTAL;
        }
        return deviceOrientation == Configuration.ORIENTATION_LANDSCAPE ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;
    }

    /**
     * A null list is allowed and notifies nobody; listeners are called in list order.
     */
    private void dispatchToListeners(ArrayList<DimensionListener> listeners, int templateId, int viewId) {
        if (listeners != null) {
            for (DimensionListener dimensionListener : listeners) {
                dimensionListener.onTemplateSelected(templateId, viewId);
            }
        }
    }

    /**
     * Name-based counterpart of getMenuId, needing a known name like the other name lookups. Both
     * 6 and unknown ids give template 1's menu id, so "phone6" selects the template-1 menu item.
     */
    @Override
    public int getSectionMenuId(String name){
        int menuId;
        switch (this.templateIdsByName.get(name)) {
            case 1:
                menuId = R.id.native_home_activity_menu_template_1;
                break;
            case 2:
                menuId = R.id.native_home_activity_menu_template_2;
                break;
            case 3:
                menuId = R.id.native_home_activity_menu_template_3;
                break;
            case 4:
                menuId = R.id.native_home_activity_menu_template_4;
                break;
            case 5:
                menuId = R.id.native_home_activity_menu_template_5;
                break;
            case 6:
            default:
                menuId = R.id.native_home_activity_menu_template_1;
                break;
            case 7:
                menuId = R.id.native_home_activity_menu_template_7_A;
                break;
            case 8:
                menuId = R.id.native_home_activity_menu_template_7_B;
                break;
        }


        return menuId;
    }

    /**
     * For templates other than 3, 5, 7 and 8, multiplies the row height dimension by rowCount in
     * float, truncates the product to int and passes it to DisplayUtils.convertPixels; those four
     * templates return -1. Example: a row height of 72.5 px and 3 rows give 217.5, truncated to
     * 217 before conversion.
     */
    @Override
    public int getPublicationListHeight(Activity activity, int templateId, int rowCount) {
        if (templateId != 3 && templateId != 5 && templateId != 7 && templateId != 8) {
            return DisplayUtils.convertPixels(activity, (int) (activity.getResources().getDimension(R.dimen.row_publication_height) * rowCount));
        }
        return -1;
    }

}
