/*
 * Gives the home's ViewPager one fragment per TabConfig, with page titles and tab types read from
 * the same list by position. Live page fragments are tracked in a SparseArray keyed by position,
 * so that getCurrentSection can look up the page for the activity's active tab index. The archive
 * and the two selection screens are not pages: show() adds them as fragments in the activity's
 * pages container, each under a fixed tag that goes on the back stack. SectionManager.init builds
 * the adapter from the configured tabs and hands it to both the pager and the activity.
 */
package za;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;
import com.ralsavia.paperlitsp.presentation.view.fragment.ArchiveFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.CategoriesSelectionFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.NewstandTabbedContainerFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.PublicationSelectionFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.CydenexListConfig;
import h9.TabConfig;
import ib.TabType;
import it.ilrestodelcarlino.android.R;
import w9.PublicationListProvider;

/**
 * The home's pages, one per configured tab. The archive and the publication and category
 * selections are shown over the pages, below the home's toolbar.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    private final PPNativeHomeActivity activity;
    private final List<TabConfig> tabs;
    private final PublicationListProvider publicationListProvider;
    /**
     * Written in instantiateItem and cleared in destroyItem and release, so the map holds only the
     * pages that the pager currently keeps alive.
     */
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public HomePagerAdapter(PPNativeHomeActivity activity, List<TabConfig> tabs,
            PublicationListProvider publicationListProvider) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the
        // neighbouring pages that the pager keeps alive stop at the started state.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.tabs = tabs;
        this.publicationListProvider = publicationListProvider;
    }

    /**
     * Position and tab type are ignored, so each tab gets a new NewstandTabbedContainerFragment.
     * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for that
     * position yet.
     */
    @Override
    public Fragment getItem(int position) {
        // Every configured tab kind is a cydenex section.
        return new NewstandTabbedContainerFragment();
    }

    @Override
    public int getCount() {
        // The count follows the tab list, so an empty list gives a pager with no pages.
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass can return a fragment that the FragmentManager restored, not one just
        // made by getItem, so the map is filled here, where both cases pass.
        Fragment page = (Fragment) super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    public TabType getTabType(int position) {
        return tabs.get(position).getType();
    }

    /**
     * @return the position of the tab whose id is the requested header feed, or -1
     */
    public int getHeaderFeedPosition() {
        // Returns the index of the first tab whose id equals the activity's current tab id. For
        // example, tab ids 3, 9 and 12 with a current id of 9 give 1, and a current id of 5 gives
        // -1.
        int tabId = activity.getCurrentTabId();
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId() == tabId) {
                return i;
            }
        }
        return -1;
    }

    public void markPreloaded(int tabId) {
        // Pages are built by the pager when they are shown, so there is no preload to skip.
    }

    public void showArchive() {
        // The publication list must already be loaded: the provider returns null until
        // setPublicationList runs, and this call would then throw a NullPointerException.
        show(ArchiveFragment.newInstance(publicationListProvider.getPublicationList().getId()),
                "archive.fragment");
    }

    public void showPublicationSelection() {
        show(new PublicationSelectionFragment(),
                "PublicationSelectionFragment.publicationSelectionView");
    }

    public void showCategorySelection() {
        show(new CategoriesSelectionFragment(),
                "CategoriesSelectionFragment.categoriesSelectionView");
    }

    public void refreshLayout() {
        // FragmentPagerAdapter's default getItemPosition keeps existing pages, so this call
        // re-reads the count and titles but leaves fragments that already exist in place.
        notifyDataSetChanged();
    }

    /**
     * @return the current page's dimension listeners (raw list, as handleMenuItem takes it)
     */
    public ArrayList getCurrentSection() {
        ArrayList listeners = new ArrayList();
        // A position that the pager has not instantiated, or has destroyed, gives null here and
        // therefore an empty list.
        Fragment page = pages.get(activity.getActiveTabIndex());
        if (page instanceof CydenexListConfig.DimensionListener) {
            listeners.add(page);
        }
        return listeners;
    }

    public void release() {
        pages.clear();
    }

    private void show(Fragment fragment, String tag) {
        // The fragment is added, not replaced, so the pages stay underneath it, and it is put on
        // the back stack under its tag, so Back removes it and findFragmentByTag finds it by that
        // same tag.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.native_home_activity_pages, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
