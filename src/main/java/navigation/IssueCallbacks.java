/*
 * Opens the app's screens from the home in one of three ways: the reader starts ReaderActivity
 * with the publication and issue ids as extras, full-screen fragments are added over
 * android.R.id.content on the back stack under their tag, and dialog fragments are shown through
 * the activity's fragment manager without joining the back stack. prepareNavigation clears away
 * both kinds of fragment. Every method needs the FragmentActivity it acts on.
 */
package navigation;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ralsavia.paperlitsp.presentation.sso.SSOFragment;
import com.ralsavia.paperlitsp.presentation.sso.SSOProfileFragment;
import com.ralsavia.paperlitsp.presentation.view.activity.ReaderActivity;
import com.ralsavia.paperlitsp.presentation.view.dialogs.PPDialog;
import com.ralsavia.paperlitsp.presentation.view.dialogs.PPPickerDialog;
import com.ralsavia.paperlitsp.presentation.view.fragment.ArchiveFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.ContactUsDialogFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.CouponFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.CreditsDialogFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.FeedFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.MyIssuesFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.OnboardingFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.SearchCydenexDialogFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.SettingsFragment;
import com.ralsavia.paperlitsp.presentation.view.fragment.inapprating.InAppRatingDialog;
import com.ralsavia.paperlitsp.presentation.view.fragment.menuaccount.MenuAccountFragment;
import com.ralsavia.paperlitsp.presentation.view.paywall.PaywallDialogFragment;

import javax.inject.Inject;
import javax.inject.Singleton;

import it.ilrestodelcarlino.android.R;

/**
 * The navigator: opens the app's screens over the home. Plain fragments are shown full screen,
 * added to the activity's content view on the back stack; dialogs are shown as dialogs.
 */
@Singleton
public class IssueCallbacks {

    @Inject
    public IssueCallbacks() {
    }

    /**
     * Clears what is shown over the home: pops the whole back stack and dismisses open dialogs.
     */
    public void prepareNavigation(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so each fragment added by
        // show is removed; the pop is queued rather than run at once.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Dialogs opened with show() are not on the back stack, so the pop leaves them in place;
        // this loop dismisses each one still attached. dismissAllowingStateLoss does not throw
        // when the activity has already saved its state.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * The date picker is a dialog, so unlike the full-screen screens it is not on the back stack.
     */
    public void openDateFilter(FragmentActivity activity) {
        new PPPickerDialog().show(activity.getSupportFragmentManager(), "date.filter");
    }

    /**
     * A publication has no screen of its own here; it opens the same archive screen as
     * openArchive, keyed by the publication id.
     */
    public void openPublication(FragmentActivity activity, String publicationId) {
        openArchive(activity, publicationId);
    }

    public void openArchive(FragmentActivity activity, String publicationId) {
        show(activity, ArchiveFragment.newInstance(publicationId), "archive.fragment");
    }

    /**
     * The body is shown as given; showWelcome and showOfflineMessage pass their string resources
     * through here. Every such dialog shares the tag dialog.
     */
    public void showDialog(FragmentActivity activity, String body) {
        PPDialog.newInstance(body).show(activity.getSupportFragmentManager(), "dialog");
    }

    public void openSearch(FragmentActivity activity) {
        new SearchCydenexDialogFragment().show(activity.getSupportFragmentManager(), "search");
    }

    public void showOnboarding(FragmentActivity activity) {
        show(activity, new OnboardingFragment(), "onboarding");
    }

    public void showWelcome(FragmentActivity activity) {
        showDialog(activity, activity.getString(R.string.deeplink_welcome));
    }

    public void showOfflineMessage(FragmentActivity activity) {
        showDialog(activity, activity.getString(R.string.deeplink_offline));
    }

    public void openSettings(FragmentActivity activity) {
        show(activity, new SettingsFragment(), "settings");
    }

    public void openFeed(FragmentActivity activity, String feedId) {
        show(activity, FeedFragment.newInstance(feedId), "feed");
    }

    public void openMyIssues(FragmentActivity activity) {
        show(activity, new MyIssuesFragment(), "my.issues");
    }

    public void openCoupon(FragmentActivity activity) {
        show(activity, new CouponFragment(), "coupon");
    }

    public void openSso(FragmentActivity activity) {
        show(activity, new SSOFragment(), "sso");
    }

    public void openProfile(FragmentActivity activity) {
        show(activity, new SSOProfileFragment(), "profile");
    }

    public void openMenuAccount(FragmentActivity activity) {
        show(activity, new MenuAccountFragment(), "menu.account");
    }

    public void openContactUs(FragmentActivity activity) {
        new ContactUsDialogFragment().show(activity.getSupportFragmentManager(), "contact.us");
    }

    public void openCredits(FragmentActivity activity) {
        new CreditsDialogFragment().show(activity.getSupportFragmentManager(), "credits");
    }

    public void openPaywall(FragmentActivity activity) {
        new PaywallDialogFragment().show(activity.getSupportFragmentManager(), "paywall");
    }

    public void openRating(FragmentActivity activity) {
        new InAppRatingDialog().show(activity.getSupportFragmentManager(), "rating");
    }

    /**
     * The reader runs as its own activity rather than over the home, so nothing is added to the
     * fragment back stack; the ids travel as string extras under these two keys.
     */
    public void openIssue(FragmentActivity activity, String publicationId, String issueId) {
        Intent intent = new Intent(activity, ReaderActivity.class);
        intent.putExtra("READER_INTENT_PUBLICATION_ID", publicationId);
        intent.putExtra("READER_INTENT_ISSUE_ID", issueId);
        activity.startActivity(intent);
    }

    /**
     * add keeps the home's views under the new fragment instead of replacing them, and the tag
     * doubles as the back stack entry name, so a back press or prepareNavigation removes it.
     * commit throws IllegalStateException if the activity has already saved its state.
     */
    private void show(FragmentActivity activity, Fragment fragment, String tag) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
