package sa;

import androidx.viewpager.widget.ViewPager;

import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;
import com.ralsavia.paperlitsp.presentation.view.component.HomeViewPager;

import javax.inject.Inject;

import app.analytics.Analytics;
import config.AppConfiguration;
import qa.SelectionController;
import w9.PublicationListProvider;
import za.HomePagerAdapter;

/**
 * Builds the home's sections: one pager page per configured tab.
 */
public class SectionManager {

    private final AppConfiguration appConfiguration;
    private final PublicationListProvider publicationListProvider;

    @Inject
    public SectionManager(AppConfiguration appConfiguration,
            PublicationListProvider publicationListProvider) {
        this.appConfiguration = appConfiguration;
        this.publicationListProvider = publicationListProvider;
    }

    /**
     * Puts the sections on the pager and tab layout, sets the selection controller and the view
     * type of the first publication id, then tells the home its model is loaded.
     */
    public void init(final PPNativeHomeActivity activity, final Analytics analytics) {
        final HomePagerAdapter adapter = new HomePagerAdapter(activity,
                appConfiguration.getTabs(), publicationListProvider);
        HomeViewPager pager = activity.getHomeViewPager();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                activity.onTabSelected(position);
                analytics.trackScreen("cydenex", String.valueOf(adapter.getPageTitle(position)),
                        "edicola");
            }
        });
        activity.getSlidingTabLayout().setViewPager(pager);
        activity.setPagerAdapter(adapter);
        activity.setSelectionController(new SelectionController());
        String firstId = (String) activity.getPublications().get(0);
        activity.setViewType(activity.getCydenexListConfig().getType(firstId));
        activity.onModelLoaded();
    }
}
