/*
 * Keeps one static AppComponent and forwards each inject call to its matching method, so
 * activities, fragments, managers and deep-link commands built outside the graph get their fields
 * filled. setComponent must run before any inject or getComponent call; PublicationsLoader, for
 * one, reads its services through getComponent.
 */
package di;

import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;

import app.deeplink.DateFilterCommand;
import app.deeplink.OpenHomeCommand;
import app.deeplink.PublicationListCommand;
import app.deeplink.ShowDialogCommand;
import app.deeplink.SsoBaseCommand;
import app.deeplink.TrackEventCommand;
import app.deeplink.UpdateDpmTokenCommand;
import app.fragment.IssueDownloadFragment;
import app.inject.AppComponent;
import app.ui.BillingRedeemManager;

/**
 * Holds the application's graph and injects the classes that are built outside it. Code that is
 * not injected reaches the shared services through getComponent().
 */
public final class ComponentRegistry {

    /**
     * Null until setComponent is called; every inject method dereferences it and would then throw
     * a NullPointerException, and getComponent would return null.
     */
    private static AppComponent component;

    private ComponentRegistry() {
    }

    public static void setComponent(AppComponent appComponent) {
        component = appComponent;
    }

    public static AppComponent getComponent() {
        return component;
    }

    public static void inject(PPNativeHomeActivity activity) {
        component.injectPPNativeHomeActivity(activity);
    }

    public static void inject(BillingRedeemManager manager) {
        component.injectBillingRedeemManager(manager);
    }

    public static void inject(IssueDownloadFragment fragment) {
        component.injectIssueDownloadFragment(fragment);
    }

    /**
     * The command injectors carry their type in the name, unlike the overloaded inject methods
     * above, but both kinds only delegate to the component.
     */
    public static void injectDateFilterCommand(DateFilterCommand command) {
        component.injectDateFilterCommand(command);
    }

    public static void injectOpenHomeCommand(OpenHomeCommand command) {
        component.injectOpenHomeCommand(command);
    }

    public static void injectPublicationListCommand(PublicationListCommand command) {
        component.injectPublicationListCommand(command);
    }

    public static void injectShowDialogCommand(ShowDialogCommand command) {
        component.injectShowDialogCommand(command);
    }

    public static void injectSsoBaseCommand(SsoBaseCommand command) {
        component.injectSsoBaseCommand(command);
    }

    public static void injectTrackEventCommand(TrackEventCommand command) {
        component.injectTrackEventCommand(command);
    }

    public static void injectUpdateDpmTokenCommand(UpdateDpmTokenCommand command) {
        component.injectUpdateDpmTokenCommand(command);
    }
}
