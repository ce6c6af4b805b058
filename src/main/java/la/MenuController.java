package la;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralsavia.paperlitsp.presentation.view.component.CustomToolbar;

import java.util.List;

import javax.inject.Inject;

import app.services.AppServices;
import it.ilrestodelcarlino.android.R;

/**
 * Puts the home's menu items on its CustomToolbar and sends their clicks to the listener given
 * in attach.
 */
public class MenuController {

    private static final String KEY_MENU_VISIBLE = "MenuController.menuVisible";

    private CustomToolbar toolbar;
    private Uri logoUri;

    @Inject
    public MenuController() {
    }

    public void attach(AppCompatActivity activity, Toolbar.OnMenuItemClickListener listener) {
        toolbar = activity.findViewById(R.id.native_home_activity_toolbar_cydenex_level);
        toolbar.setOnMenuItemClickListener(listener);
    }

    /**
     * The toolbar starts with no items.
     */
    public void init() {
        clearMenu();
    }

    public void refresh(AppCompatActivity activity) {
        activity.supportInvalidateOptionsMenu();
    }

    /**
     * Shows a remote (http or https) logo on the toolbar; any other uri means no logo.
     */
    public void setLogoUri(final Uri uri) {
        logoUri = uri;
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            toolbar.setLogo(null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = AppServices.getInstance().loadBitmap(uri.toString());
                AppServices.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A later uri replaces this one.
                        if (uri.equals(logoUri) && bitmap != null) {
                            toolbar.setLogo(new BitmapDrawable(toolbar.getResources(), bitmap));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * @param title   null for the activity's title
     * @param showTitle false leaves the toolbar without a title
     */
    public void setupToolbar(CharSequence title, Activity activity, boolean showTitle) {
        if (!showTitle) {
            toolbar.setTitle(null);
        } else {
            toolbar.setTitle(title != null ? title : activity.getTitle());
        }
    }

    /**
     * Replaces the toolbar's items with copies of the given ones (same id, title and icon).
     *
     * @param showAsIcons true puts the items on the bar, false in the overflow menu
     */
    public void setMenuItems(List items, boolean showAsIcons) {
        Menu menu = toolbar.getMenu();
        menu.clear();
        for (Object object : items) {
            MenuItem item = (MenuItem) object;
            MenuItem added = menu.add(item.getGroupId(), item.getItemId(), item.getOrder(),
                    item.getTitle());
            added.setIcon(item.getIcon());
            added.setShowAsAction(showAsIcons ? MenuItem.SHOW_AS_ACTION_IF_ROOM
                    : MenuItem.SHOW_AS_ACTION_NEVER);
        }
    }

    public void clearMenu() {
        toolbar.getMenu().clear();
    }

    /**
     * @return true when the back press closed an expanded toolbar item
     */
    public boolean handleBackPressed() {
        if (toolbar.hasExpandedActionView()) {
            toolbar.collapseActionView();
            return true;
        }
        return false;
    }

    public void saveState(Bundle bundle, boolean menuVisible) {
        bundle.putBoolean(KEY_MENU_VISIBLE, menuVisible);
    }

    /**
     * A menu saved as hidden stays hidden.
     */
    public void restoreState(Bundle bundle) {
        if (bundle != null && !bundle.getBoolean(KEY_MENU_VISIBLE, true)) {
            clearMenu();
        }
    }

    public void destroy() {
        toolbar.setOnMenuItemClickListener(null);
    }
}
