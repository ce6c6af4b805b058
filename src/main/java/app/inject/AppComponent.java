/*
 * Declares the Dagger component that builds the application-wide object graph from AppModule plus
 * whatever the inherited BaseComponent contract adds. It has two kinds of methods: void inject
 * methods, which fill the @Inject fields and methods of an instance created elsewhere, and
 * no-argument getters, which hand bound objects to code that Dagger does not construct. Because
 * the component carries @Singleton, each @Singleton binding reachable from AppModule exists once
 * per component instance, so sharing those objects across the app requires one component instance.
 * Dagger generates the implementation, DaggerAppComponent, at compile time, and a missing binding
 * for any injected member or getter fails the build.
 */
package app.inject;

import com.ralsavia.folioreader.FolioManager;
import com.ralsavia.paperlitsp.SPApplication;
import com.ralsavia.paperlitsp.presentation.sso.SSOFragment;
import com.ralsavia.paperlitsp.presentation.sso.SSOLoginFragment;
import com.ralsavia.paperlitsp.presentation.sso.SSOProfileFragment;
import com.ralsavia.paperlitsp.presentation.view.NativeHomeSelectionBar;
import com.ralsavia.paperlitsp.presentation.view.activity.BaseActivity;
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;
import com.ralsavia.paperlitsp.presentation.view.activity.ReaderActivity;
import com.ralsavia.paperlitsp.presentation.view.activity.SPSignInActivity;
import com.ralsavia.paperlitsp.presentation.view.activity.SPSplashScreenActivity;
import com.ralsavia.paperlitsp.presentation.view.adapter.FeedAdapter;
import com.ralsavia.paperlitsp.presentation.view.adapter.IssueAdapter;
import com.ralsavia.paperlitsp.presentation.view.adapter.PublicationAdapter;
import com.ralsavia.paperlitsp.presentation.view.component.BannerView;
import com.ralsavia.paperlitsp.presentation.view.component.CachedApiUrlImageView;
import com.ralsavia.paperlitsp.presentation.view.component.CachedUrlImageView;
import com.ralsavia.paperlitsp.presentation.view.component.CustomToolbar;
import com.ralsavia.paperlitsp.presentation.view.component.DownloadButton;
import com.ralsavia.paperlitsp.presentation.view.component.FreePassSticky;
import com.ralsavia.paperlitsp.presentation.view.component.IssueActionsView;
import com.ralsavia.paperlitsp.presentation.view.component.IssueCoverView;
import com.ralsavia.paperlitsp.presentation.view.component.IssuePreviewLabelTextView;
import com.ralsavia.paperlitsp.presentation.view.component.IssuePreviewTextView;
import com.ralsavia.paperlitsp.presentation.view.component.LoginButton;
import com.ralsavia.paperlitsp.presentation.view.component.ModuleViewLoggedUser;
import com.ralsavia.paperlitsp.presentation.view.component.CydenexBottomBar;
import com.ralsavia.paperlitsp.presentation.view.component.PageView;
import com.ralsavia.paperlitsp.presentation.view.component.PriceButton;
import com.ralsavia.paperlitsp.presentation.view.component.ProductPriceTextView;
import com.ralsavia.paperlitsp.presentation.view.component.ShelfView;
import com.ralsavia.paperlitsp.presentation.view.component.SlidingTabLayout;
import com.ralsavia.paperlitsp.presentation.view.component.SubscribeButton;
import com.ralsavia.paperlitsp.presentation.view.component.UserAvatarView;
import com.ralsavia.paperlitsp.presentation.view.dialogs.PPDialog;
import com.ralsavia.paperlitsp.presentation.view.dialogs.PPPickerDialog;
import com.ralsavia.paperlitsp.presentation.view.fragment.AdoptionDialogFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.BaseDialogFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.BaseFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.CategoriesSelectionFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.ContactUsDialogFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.CouponFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.CreditsDialogFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.FeedDetailsFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.FeedFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.IssueDetailsFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.MainPublicationIssueSelectionFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.MyIssuesFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.NewstandTabbedContainerFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.OnboardingFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.PublicationSelectionFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.PurchaseRestoreFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.SPAppListFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.SPLoginFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.SPTableOfContentsDialogFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.SearchCydenexDialogFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.SettingsFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.WebContentLiveFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.digicontent.DigiContentFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.inapprating.InAppRatingBadPathDialog;
import com.ralsavia.paperlitsp.presentation.view.fragment.inapprating.InAppRatingBadPathEndDialog;
import com.ralsavia.paperlitsp.presentation.view.fragment.inapprating.InAppRatingDialog;
import com.ralsavia.paperlitsp.presentation.view.fragment.menuaccount.MenuAccountFragment;
import com.ralsavia.paperlitsp.presentation.view.paywall.PaywallDialogFragment;
import com.ralsavia.reader.util.DeviceInfo;
import com.ralsavia.reader.util.ReaderPreferences;

import app.analytics.Analytics;

import api.ApiService;

import app.article.ArticleView;

import app.billing.BillingHelper;

import app.cache.CacheManager;

import app.category.CategoryView;

import config.AppConfiguration;
import app.config.RemoteConfiguration;

import app.coupon.CouponValidator;

import app.deeplink.CloseCommand;
import app.deeplink.DateFilterCommand;
import app.deeplink.DeleteIssueCommand;
import app.deeplink.DownloadIssueCommand;
import app.deeplink.LoginCommand;
import app.deeplink.LogoutCommand;
import app.deeplink.OpenArticleCommand;
import app.deeplink.OpenCategoryCommand;
import app.deeplink.OpenCouponCommand;
import app.deeplink.OpenFeedCommand;
import app.deeplink.OpenHomeCommand;
import app.deeplink.OpenIssueCommand;
import app.deeplink.OpenMyIssuesCommand;
import app.deeplink.OpenPageCommand;
import app.deeplink.OpenPaywallCommand;
import app.deeplink.OpenProfileCommand;
import app.deeplink.OpenSettingsCommand;
import app.deeplink.OpenStoreCommand;
import app.deeplink.OpenTocCommand;
import app.deeplink.OpenUrlCommand;
import app.deeplink.PublicationListCommand;
import app.deeplink.PurchaseCommand;
import app.deeplink.RegisterCommand;
import app.deeplink.ReloadCommand;
import app.deeplink.RestorePurchasesCommand;
import app.deeplink.SearchCommand;
import app.deeplink.ShareCommand;
import app.deeplink.ShowDialogCommand;
import app.deeplink.SsoBaseCommand;
import app.deeplink.SubscribeCommand;
import app.deeplink.TrackEventCommand;
import app.deeplink.UpdateDpmTokenCommand;

import app.di.BaseComponent;

import app.download.IssueDownloadManager;

import app.feed.FeedRepository;

import app.image.ImageLoader;

import navigation.IssueCallbacks;
import app.issue.IssueRepository;

import app.locale.LocaleManager;

import app.login.LoginController;
import app.login.LogoutController;

import app.cydenex.CydenexHeaderView;
import app.cydenex.CydenexListView;
import app.cydenex.CydenexShelfView;

import app.notification.NotificationHandler;

import app.onboarding.OnboardingPage;

import app.presenter.FeedPresenter;
import app.presenter.HomePresenter;
import app.presenter.IssuePresenter;
import app.presenter.LoginPresenter;
import app.presenter.SearchPresenter;
import app.presenter.SettingsPresenter;
import app.presenter.StorePresenter;

import app.purchase.ProductRepository;
import app.purchase.PurchaseManager;

import app.push.PushReceiver;

import app.rating.RatingPrompt;

import app.reader.ReaderPageFragment;
import app.reader.ReaderToolbar;
import app.reader.ReaderView;

import app.search.SearchResultsView;

import app.service.DownloadService;
import app.service.NotificationService;
import app.service.SyncJobService;

import app.storage.StorageManager;

import app.subscription.SubscriberManager;
import app.subscription.SubscriptionRepository;

import app.sync.SyncTask;

import app.toc.TableOfContentsView;

import app.tracking.Tracker;

import app.user.UserRepository;
import app.user.UserSession;

import app.web.WebContentView;

import app.fragment.IssueDownloadFragment;

import app.ui.BillingRedeemManager;

import dagger.Component;

import javax.inject.Singleton;

import usecase.DateFilterUseCase;
import w9.PublicationListProvider;

/**
 * Application dependency graph: injects members into the listed classes and
 * exposes the shared services.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent extends BaseComponent {

    void injectPageView(PageView pageView);

    /**
     * Dagger ignores these method names; the parameter type alone selects which class's members
     * are filled, so renaming one changes only its call sites.
     */
    void injectOpenSettingsCommand(OpenSettingsCommand command);

    void injectOpenCategoryCommand(OpenCategoryCommand command);

    void injectBaseFragment(BaseFragment fragment);

    void injectLogoutController(LogoutController controller);

    /**
     * The view calls this before reading any injected field; a second call assigns every injected
     * field again, and unscoped bindings then supply new objects.
     */
    void injectCydenexHeaderView(CydenexHeaderView view);

    void injectStorageManager(StorageManager storageManager);

    /**
     * Whoever creates a presenter must call this before the presenter touches any injected
     * collaborator.
     */
    void injectLoginPresenter(LoginPresenter presenter);

    void injectOnboardingFragment(OnboardingFragment fragment);

    void injectSyncTask(SyncTask syncTask);

    void injectPushReceiver(PushReceiver receiver);

    void injectMyIssuesFragment(MyIssuesFragment fragment);

    /**
     * Same rule as for BaseFragment: only members declared on BaseActivity and its supertypes are
     * filled, whatever runtime subclass is passed.
     */
    void injectBaseActivity(BaseActivity activity);

    /**
     * The nested holder type gets its own method because members injection is resolved from the
     * static type named in the signature, not from the enclosing BannerView.
     */
    void injectBannerViewItemHolder(BannerView.ItemHolder holder);

    void injectIssuePreviewLabelTextView(IssuePreviewLabelTextView issuePreviewLabelTextView);

    void injectCustomToolbar(CustomToolbar customToolbar);

    void injectPublicationAdapter(PublicationAdapter adapter);

    void injectSplashScreenActivity(SPSplashScreenActivity activity);

    void injectDownloadService(DownloadService service);

    SubscriberManager getSubscriberManager();

    PurchaseManager getPurchaseManager();

    void injectSubscribeCommand(SubscribeCommand command);

    /**
     * The application object exists before this call, so anything that reads its injected fields
     * earlier in startup sees null.
     */
    void injectApplication(SPApplication spApplication);

    void injectSlidingTabLayout(SlidingTabLayout slidingTabLayout);

    void injectIssueAdapter(IssueAdapter adapter);

    void injectCouponFragment(CouponFragment fragment);

    void injectFeedAdapter(FeedAdapter adapter);

    void injectInAppRatingBadPathEndDialog(InAppRatingBadPathEndDialog inAppRatingBadPathEndDialog);

    /**
     * Getters take no argument and may be called any time after the component is built; each call
     * resolves the binding again, which creates a new object unless the binding is scoped.
     */
    FeedRepository getFeedRepository();

    void injectIssueDetailsFragment(IssueDetailsFragment fragment);

    void injectOpenPageCommand(OpenPageCommand command);

    void injectPriceButton(PriceButton priceButton);

    void injectLoginController(LoginController controller);

    void injectReloadCommand(ReloadCommand command);

    void injectSSOLoginFragment(SSOLoginFragment fragment);

    void injectPaywallDialogFragment(PaywallDialogFragment fragment);

    void injectIssueCoverView(IssueCoverView view);

    void injectSSOProfileFragment(SSOProfileFragment fragment);

    void injectCydenexShelfView(CydenexShelfView view);

    Analytics getAnalytics();

    void injectBillingHelper(BillingHelper billingHelper);

    void injectPPPickerDialog(PPPickerDialog ppPickerDialog);

    void injectReaderActivity(ReaderActivity activity);

    void injectCachedUrlImageView(CachedUrlImageView view);

    /**
     * AppConfiguration comes from the config package, while RemoteConfiguration is a separate
     * binding from app.config; the two are exposed independently.
     */
    AppConfiguration getAppConfiguration();

    void injectOpenCouponCommand(OpenCouponCommand command);

    void injectIssuePresenter(IssuePresenter presenter);

    void injectOnboardingPage(OnboardingPage page);

    void injectCreditsDialogFragment(CreditsDialogFragment fragment);

    void injectNotificationHandler(NotificationHandler handler);

    UserRepository getUserRepository();

    void injectPublicationSelectionFragment(PublicationSelectionFragment fragment);

    ProductRepository getProductRepository();

    void injectReaderView(ReaderView view);

    ReaderPreferences getReaderPreferences();

    void injectShareCommand(ShareCommand command);

    void injectFeedPresenter(FeedPresenter presenter);

    ApiService getApiService();

    void injectCouponValidator(CouponValidator validator);

    void injectSyncJobService(SyncJobService service);

    void injectSearchCommand(SearchCommand command);

    void injectUpdateDpmTokenCommand(UpdateDpmTokenCommand command);

    IssueDownloadManager getIssueDownloadManager();

    void injectSearchPresenter(SearchPresenter presenter);

    void injectCydenexListView(CydenexListView view);

    void injectOpenHomeCommand(OpenHomeCommand command);

    void injectAdoptionDialogFragment(AdoptionDialogFragment fragment);

    /**
     * As with BaseFragment, a dialog subclass passed here has only the fields of
     * BaseDialogFragment and its supertypes filled.
     */
    void injectBaseDialogFragment(BaseDialogFragment fragment);

    void injectLoginCommand(LoginCommand command);

    void injectShowDialogCommand(ShowDialogCommand command);

    void injectSearchResultsView(SearchResultsView view);

    void injectMainPublicationIssueSelectionFragment(MainPublicationIssueSelectionFragment fragment);

    void injectIssueActionsView(IssueActionsView view);

    ImageLoader getImageLoader();

    void injectDownloadIssueCommand(DownloadIssueCommand command);

    IssueCallbacks getIssueCallbacks();

    DeviceInfo getDeviceInfo();

    void injectReaderPageFragment(ReaderPageFragment fragment);

    /**
     * The same type appears both as a getter and as an injection target, so objects built by
     * Dagger and objects built with new can both reach the graph.
     */
    StorageManager getStorageManager();

    RemoteConfiguration getRemoteConfiguration();

    void injectSPTableOfContentsDialogFragment(SPTableOfContentsDialogFragment fragment);

    void injectDownloadButton(DownloadButton downloadButton);

    void injectIssuePreviewTextView(IssuePreviewTextView issuePreviewTextView);

    void injectOpenProfileCommand(OpenProfileCommand command);

    void injectSPLoginFragment(SPLoginFragment fragment);

    void injectSPSignInActivity(SPSignInActivity spSignInActivity);

    void injectRatingPrompt(RatingPrompt ratingPrompt);

    void injectHomePresenter(HomePresenter presenter);

    UserSession getUserSession();

    IssueRepository getIssueRepository();

    void injectNativeHomeSelectionBar(NativeHomeSelectionBar nativeHomeSelectionBar);

    void injectTableOfContentsView(TableOfContentsView view);

    void injectReaderToolbar(ReaderToolbar toolbar);

    void injectOpenUrlCommand(OpenUrlCommand command);

    void injectInAppRatingBadPathDialog(InAppRatingBadPathDialog inAppRatingBadPathDialog);

    void injectArticleView(ArticleView view);

    void injectCydenexBottomBar(CydenexBottomBar cydenexBottomBar);

    void injectCachedApiUrlImageView(CachedApiUrlImageView view);

    void injectPurchaseCommand(PurchaseCommand command);

    void injectOpenIssueCommand(OpenIssueCommand command);

    /**
     * A concrete SSO command passed as SsoBaseCommand receives only members declared on
     * SsoBaseCommand and its supertypes; fields added in the subclass stay unset.
     */
    void injectSsoBaseCommand(SsoBaseCommand command);

    void injectInAppRatingDialog(InAppRatingDialog inAppRatingDialog);

    void injectProductPriceTextView(ProductPriceTextView productPriceTextView);

    void injectRestorePurchasesCommand(RestorePurchasesCommand command);

    void injectSettingsPresenter(SettingsPresenter presenter);

    void injectPPDialog(PPDialog ppDialog);

    void injectShelfView(ShelfView shelfView);

    void injectSearchCydenexDialogFragment(SearchCydenexDialogFragment fragment);

    void injectWebContentView(WebContentView view);

    void injectSPAppListFragment(SPAppListFragment fragment);

    void injectDateFilterCommand(DateFilterCommand command);

    /**
     * Tracker and Analytics are separate bindings; nothing in this interface ties one to the
     * other.
     */
    Tracker getTracker();

    void injectRegisterCommand(RegisterCommand command);

    void injectWebContentLiveFragment(WebContentLiveFragment fragment);

    void injectPPNativeHomeActivity(PPNativeHomeActivity activity);

    void injectMenuAccountFragment(MenuAccountFragment fragment);

    void injectOpenMyIssuesCommand(OpenMyIssuesCommand command);

    void injectOpenStoreCommand(OpenStoreCommand command);

    void injectFreePassSticky(FreePassSticky freePassSticky);

    void injectLogoutCommand(LogoutCommand command);

    void injectModuleViewLoggedUser(ModuleViewLoggedUser moduleViewLoggedUser);

    void injectSettingsFragment(SettingsFragment fragment);

    void injectOpenArticleCommand(OpenArticleCommand command);

    CacheManager getCacheManager();

    void injectStorePresenter(StorePresenter presenter);

    void injectDigiContentFragment(DigiContentFragment fragment);

    void injectContactUsDialogFragment(ContactUsDialogFragment fragment);

    void injectCategoryView(CategoryView view);

    void injectOpenTocCommand(OpenTocCommand command);

    void injectPublicationListCommand(PublicationListCommand command);

    LocaleManager getLocaleManager();

    void injectFeedDetailsFragment(FeedDetailsFragment fragment);

    void injectCategoriesSelectionFragment(CategoriesSelectionFragment fragment);

    void injectOpenPaywallCommand(OpenPaywallCommand command);

    void injectSubscribeButton(SubscribeButton subscribeButton);

    SubscriptionRepository getSubscriptionRepository();

    void injectOpenFeedCommand(OpenFeedCommand command);

    /**
     * Exposes the graph's FolioManager binding to callers that hold only the component.
     */
    FolioManager getFolioManager();

    void injectNotificationService(NotificationService service);

    void injectCloseCommand(CloseCommand command);

    void injectTrackEventCommand(TrackEventCommand command);

    void injectDeleteIssueCommand(DeleteIssueCommand command);

    void injectFeedFragment(FeedFragment fragment);

    void injectSSOFragment(SSOFragment fragment);

    void injectNewstandTabbedContainerFragment(NewstandTabbedContainerFragment fragment);

    void injectPurchaseRestoreFragment(PurchaseRestoreFragment fragment);

    void injectLoginButton(LoginButton loginButton);

    void injectUserAvatarView(UserAvatarView view);

    void injectBillingRedeemManager(BillingRedeemManager manager);

    void injectIssueDownloadFragment(IssueDownloadFragment fragment);

    /**
     * Getter for a type from package w9; like every getter here it returns a fully constructed
     * object with its own dependencies already resolved.
     */
    PublicationListProvider getPublicationListProvider();

    /**
     * Callers outside the graph use this getter; a scoped binding gives them the same
     * DateFilterUseCase instance that injected classes receive.
     */
    DateFilterUseCase getDateFilterUseCase();
}
