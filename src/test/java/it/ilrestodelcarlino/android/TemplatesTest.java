/*
 * Robolectric tests of the home screen's list templates, numbered 1 to 8, which resource names
 * call 1 to 6, 7_A and 7_B. Setup launches the home activity, takes its `CydenexListConfig` and
 * the `RemoteConfiguration` from the component registry, and wraps the remote configuration in a
 * `ListItem` that every bind call receives. The tests switch templates through the config's menu
 * handling, then check containers, bars, anchors, column counts, cards, and row and toolbar
 * colours, including remote colour values overriding local colour resources. Helpers inflate
 * layouts into a detached `FrameLayout`, find resources by name, turn codes such as "p1" into
 * colour values, and read `ColorDrawable` backgrounds and the toolbar title colour.
 */
package it.ilrestodelcarlino.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;
import com.ralsavia.paperlitsp.presentation.view.adapter.SPViewHolder;
import com.ralsavia.paperlitsp.presentation.view.component.RectUtils;
import com.ralsavia.reader.model.IssueModel;

import app.config.RemoteConfiguration;
import app.model.ListItem;
import app.theme.DefaultColorTheme;
import app.ui.CydenexListConfig;
import di.ComponentRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    private PPNativeHomeActivity home;
    private CydenexListConfig config;
    private RemoteConfiguration remote;
    private ListItem item;

    @Before
    public void setUp() throws Exception {
        HomeScreen.startServer();
        home = HomeScreen.launch(null).get();
        config = home.getCydenexListConfig();
        remote = ComponentRegistry.getComponent().getRemoteConfiguration();
        item = new ListItem(remote);
    }

    @Test
    public void toolbarTemplateItemSwitchesTheHomeAndRebuildsItsMenu() {
        Menu menu = ((Toolbar) home.findViewById(R.id.native_home_activity_toolbar_cydenex_level)).getMenu();
        // The home starts on template 3.
        assertEquals(3, home.getViewType());
        home.getSupportFragmentManager().popBackStackImmediate();
        assertTrue(menu.performIdentifierAction(R.id.native_home_activity_menu_template_4, 0));
        assertEquals(4, home.getViewType());
        assertNotNull(home.findViewById(R.id.native_home_activity_template_4));
        // After switching, the rebuilt menu offers template 3 again and drops the item for the
        // template now showing.
        assertNotNull(menu.findItem(R.id.native_home_activity_menu_template_3));
        assertNull(menu.findItem(R.id.native_home_activity_menu_template_4));
    }

    @Test
    public void eachTemplateShowsItsContainerViewsColumnsCardAndColours() {
        for (int n = 1; n <= 8; n++) {
            String t = "template " + n;
            // n picks the menu id suffix: 7 gives "7_A" and 8 gives "7_B".
            int menuId = res("native_home_activity_menu_template_" + "1 2 3 4 5 6 7_A 7_B".split(" ")[n - 1], "id");
            assertTrue(config.handleMenuItem(menuId, home.getPagerAdapter().getCurrentSection()));
            assertEquals(t, n, home.getViewType());
            assertNotNull(t, home.findViewById(config.getTemplateViewId(n)));
            assertNotNull(t, home.findViewById(config.getTabbedContainerId(n)));
            // Only templates 1, 2, 4 and 5 build a bottom bar.
            assertEquals(t, n < 6 && n != 3, config.createBottomBar(home, n) != null);
            // Only templates 4 and 5 build a banners container.
            assertEquals(t, n == 4 || n == 5, config.createBannersContainer(home, n) != null);

            // Templates 3, 7 and 8 anchor the publication picker to the toolbar, and the others to
            // the tabbed container's selection button.
            boolean onToolbar = n == 3 || n > 6;
            Rect anchor = RectUtils.getViewRect(home.findViewById(onToolbar
                    ? R.id.native_home_activity_toolbar_cydenex_level
                    : R.id.fragment_tabbed_container_publication_selection_button));
            if (onToolbar) {
                // On the toolbar, the anchor is the strip one `menu_item_width` wide at its right
                // end: left becomes right minus that width.
                anchor.left = anchor.right - (int) home.getResources().getDimension(R.dimen.menu_item_width);
            }
            assertEquals(t, anchor, config.getPublicationSelectionAnchor(home, n));

            // Column resources use lower-case suffixes, "7a" and "7b", unlike the menu ids.
            int cols = home.getResources().getInteger(res("cydenex_list_cols_template_"
                    + "1 2 3 4 5 6 7a 7b".split(" ")[n - 1], "integer"));
            RecyclerView.LayoutManager lm = config.createIssueListLayout(n, home);
            // A layout manager that is not a grid gives -1, which never equals a column count, so
            // the assertion fails.
            assertEquals(t, cols, lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : -1);

            View card = config.createIssueCard(n, home,
                    new IssueModel("p", "i", "Issue One", "c", "d", ""), null, null);
            // `Math.min` makes template 8 share the `Template7IssueCard` class.
            assertEquals(t, "Template" + Math.min(n, 7) + "IssueCard", card.getClass().getSimpleName());
            assertEquals(t, "[Issue One]", HomeScreen.texts(card).toString());

            // Publication row background per template: secondary 1 for template 3, primary 3 for
            // template 5, secondary 2 for templates 7 and 8, and primary 1 otherwise.
            String pub = "p1 p1 s1 p1 p3 p1 s2 s2".split(" ")[n - 1];
            assertEquals(t, bg(pub), background(holder(n, false)));
            // Issue rows use primary 3 below template 7 and secondary 2 for templates 7 and 8.
            assertEquals(t, bg(n < 7 ? "p3" : "s2"), background(holder(n, true)));
        }
    }

    @Test
    public void remoteValuesGoOverLocalColours() {
        // Starts from an empty set of remote values, so only the keys set below are present.
        remote.setValues(new org.json.JSONObject());
        remote.setValue("secondary_background_color_2", "#FF00FF00");
        View issue = holder(7, true);
        // The remote secondary background 2 replaces the local colour on the template 7 issue row.
        // Its title keeps the local tint because no remote tint has been set yet.
        assertEquals(0xFF00FF00, background(issue));
        assertEquals(home.getColor(R.color.secondary_tint_color_1),
                ((TextView) issue.findViewById(R.id.item_title)).getCurrentTextColor());

        View page = new View(home);
        config.applyBackgroundDecoration(7, item, page, home);
        // With no remote value for it, the template 7 page background is the local secondary
        // background 1.
        assertEquals(bg("s1"), background(page));

        remote.setValue("secondary_tint_color_1", "#FFFF0000");
        Toolbar toolbar = new Toolbar(home);
        toolbar.setTitle("T");
        config.applyToolbarStyle(item, toolbar, home);
        assertEquals(bg("s1"), background(toolbar));
        // Once a remote secondary tint is set, the toolbar title takes it, while the toolbar
        // background stays secondary 1.
        assertEquals(0xFFFF0000, title(toolbar));

        // a theme without a title colour leaves the title alone
        View pub = inflate(config.getItemLayout(1));
        config.bindPublicationHolder(1, home, item, new SPViewHolder(pub), 0);
        assertEquals(bg("p1"), background(pub));

        DefaultColorTheme theme = new DefaultColorTheme();
        for (int id : new int[] {theme.getPrimaryTintColor(), theme.getPrimaryBackgroundColor(),
                theme.getAccentTintColor(), theme.getAccentBackgroundColor(),
                theme.getSecondaryTintColor(), theme.getSecondaryBackgroundColor()}) {
            // `>>> 24` isolates the alpha byte without sign extension, so 0xFF means every default
            // theme colour is fully opaque.
            assertEquals(0xFF, home.getColor(id) >>> 24);
        }
    }

    @Test
    public void remoteConfigurationColoursTheToolbarTitleAndSetsTheLogoUntilTheKeyIsGone() throws Exception {
        Toolbar toolbar = home.findViewById(R.id.native_home_activity_toolbar_cydenex_level);
        // Waits until the remote configuration has loaded and the toolbar logo is set.
        HomeScreen.until(() -> toolbar.getLogo() != null);
        assertNotNull(toolbar.getLogo());
        // The title colour comes from the catalogue's secondary_tint_color_1 value.
        assertEquals(0xFFFFD54F, title(toolbar));
        java.io.File catalogue = java.io.File.createTempFile("catalogue", ".json");
        // Writes a copy of the catalogue with that key removed, for a second server to serve.
        java.nio.file.Files.writeString(catalogue.toPath(), java.nio.file.Files.readString(
                java.nio.file.Path.of("stubs/server/catalogue.json"))
                .replace("\"secondary_tint_color_1\": \"#FFFFD54F\", ", ""));
        // Started on port 0, with the real port read back through `getPort`.
        server.ApiServer other = server.ApiServer.start(0, catalogue);
        // Pointing the base URL at the second server makes the next launch read the catalogue
        // without the key.
        home.getSharedPreferences("app_configuration", 0).edit()
                .putString("api_base_url", "http://localhost:" + other.getPort() + "/").commit();
        Toolbar again = HomeScreen.launch(null).get().findViewById(R.id.native_home_activity_toolbar_cydenex_level);
        // The server is stopped only after the new activity has launched, so its configuration was
        // already fetched.
        other.stop();
        // Without the remote key, the title falls back to the local secondary_tint_color_1
        // resource.
        assertEquals(home.getColor(R.color.secondary_tint_color_1), title(again));
    }

    private static int title(Toolbar toolbar) {
        int i = 0;
        // Scans the toolbar's children for the first `TextView`, which is taken as the title view.
        while (!(toolbar.getChildAt(i) instanceof TextView)) {
            i++;
        }
        return ((TextView) toolbar.getChildAt(i)).getCurrentTextColor();
    }

    private View holder(int n, boolean issue) {
        // Issue rows inflate the template's item layout, and publication rows its publication
        // element layout. Both are bound at position 0 with the shared `ListItem`.
        View view = inflate(issue ? config.getItemLayout(n) : config.getPublicationElementLayout(n));
        if (issue) {
            config.bindIssueHolder(n, home, item, new SPViewHolder(view), 0);
        } else {
            config.bindPublicationHolder(n, home, item, new SPViewHolder(view), 0);
        }
        return view;
    }

    private View inflate(int layout) {
        // The parent supplies layout params, but with `attachToRoot` false the inflated root
        // itself is returned.
        return LayoutInflater.from(home).inflate(layout, new FrameLayout(home), false);
    }

    private int res(String name, String type) {
        // Looks a resource up by name and type, which lets the loops build template resource
        // names. An unknown name gives 0.
        return home.getResources().getIdentifier(name, type, home.getPackageName());
    }

    /** A background colour by code: p1 = primary_background_color_1, s2 = secondary_… */
    private int bg(String code) {
        return home.getColor(res((code.charAt(0) == 'p' ? "primary" : "secondary")
                + "_background_color_" + code.charAt(1), "color"));
    }

    private static int background(View view) {
        // Assumes a plain colour background: any other drawable throws `ClassCastException` and
        // fails the test.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
