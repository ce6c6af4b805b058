/*
 * Maps each deep-link action name to the command that carries it out: every constant overrides
 * createCommand, which takes the host activity and the already parsed java.net.URI and returns a
 * new DeepLinkCommand. Most constants give the command the URI's raw path. TRACKEVENT, SSOLOGIN
 * and UPDATEDPMTOKEN give it the raw query instead, and some constants pass only the activity.
 * SHOWDIALOG and OPENLINK parse the URI again with android.net.Uri to extract one decoded query
 * parameter.
 */
package app.deeplink

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import java.net.URI

enum class DeepLinkAction {
    OPENNEWSSTANDSEARCH {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand
                = SearchCommand(activity, uri.rawPath)
    },
    OPENBOOKMARKS {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenBookmarksCommand(activity, uri.rawPath)
    },
    OPENNEWSSTAND {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand
                = OpenStoreCommand(activity, uri.rawPath)
    },
    READ {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenIssueCommand(activity, uri.rawPath)
    },
    /**
     * READ and OPENISSUE both build an OpenIssueCommand from the raw path, so the two names behave
     * the same.
     */
    OPENISSUE {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenIssueCommand(activity, uri.rawPath)
    },
    OPENFEED {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenFeedCommand(activity, uri.rawPath)
    },
    OPENWEBCONTENT {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand
                = OpenWebContentCommand(activity, uri.rawPath)
    },
    OPENWEBCONTENTFROMTABBAR {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand
                = OpenWebContentFromTabBarCommand(activity, uri.rawPath)
    },
    OPENPAPERLITFEED {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand
                = OpenRalsaviaFeedCommand(activity, uri.rawPath)
    },
    OPENSETTINGS {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenSettingsCommand(activity, uri.rawPath)
    },
    OPENACCOUNT {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenProfileCommand(activity, uri.rawPath)
    },
    OPENLASTISSUE {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenLastIssueCommand(activity, uri.rawPath)
    },
    REDEEMCOUPON {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand
                = RedeemCouponCommand(activity, uri.rawPath)
    },
    OPENREDEEMCOUPON {
        // Unlike REDEEMCOUPON, this constant ignores the URI and builds OpenCouponCommand from the
        // activity alone.
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenCouponCommand(activity)
    },
    OPENCONTACTUS {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenContactUsCommand(activity, uri.rawPath)
    },
    OPENCREDITS {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenCreditsCommand(activity, uri.rawPath)
    },
    OPENLATESTISSUE {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand
                = OpenLatestIssueCommand(activity, uri.rawPath)
    },
    OPENUI {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenUiCommand(activity, uri.rawPath)
    },
    OPENSSO {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenSsoCommand(activity, uri.rawPath)
    },
    OPENSUBSCRIPTIONS {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand
                = SubscribeCommand(activity, uri.rawPath)
    },
    CRASH {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = CrashCommand(activity, uri.rawPath)
    },
    RATETHISAPP {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = RateThisAppCommand(activity, uri.rawPath)
    },
    DISMISS {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = CloseCommand(activity, uri.rawPath)
    },
    /**
     * Receives the raw query rather than the path, still percent-encoded, e.g.
     * "eventName=open&tab=a%20b". rawQuery is null when the URI has no '?' part, and
     * TrackEventCommand accepts a null action.
     */
    TRACKEVENT {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = TrackEventCommand(activity, uri.rawQuery)
    },
    SSOLOGIN {
        // The raw query becomes the command's action, and SsoLoginCommand reads its login type and
        // credentials from it through actionFieldsFromQuery.
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = SsoLoginCommand(activity, uri.rawQuery)
    },
    SSOLOGOUT {
        // Logout needs no URI data, only the activity.
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = SsoLogoutCommand(activity)
    },
    UPDATEDPMTOKEN {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand
                = UpdateDpmTokenCommand(activity, uri.rawQuery)
    },
    REQUIREBILLINGPROCESS {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand
                = PurchaseCommand(activity, uri.rawPath)
    },
    OPENHEADERFEED {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenHeaderFeedCommand(activity, uri.rawPath)
    },
    OPENARCHIVE {
        // OPENARCHIVE does not navigate straight away. PublicationListCommand first loads the
        // publication list and opens a publication only when a list arrives.
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = PublicationListCommand(activity)
    },
    RESTOREPURCHASES {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = RestorePurchasesCommand(activity)
    },
    OPENHOMEWEB {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenHomeWebCommand(activity)
    },
    OPENMAGAZINE {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenMagazineCommand(activity)
    },
    OPENDIALOGOFFLINE {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenDialogOfflineCommand(activity)
    },
    OPENMYISSUES {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenMyIssuesCommand(activity)
    },
    OPENMENUACCOUNT {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenMenuAccountCommand(activity)
    },
    OPENFEATUREDARTICLE {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand
                = OpenArticleCommand(activity, uri.rawPath)
    },
    SHOWDIALOG {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand {
            // The URI is converted to android.net.Uri because getQueryParameter decodes the value:
            // "?body=Hello%20there" gives "Hello there", and a missing body gives null, which
            // ShowDialogCommand turns into an empty string.
            val uri = Uri.parse(uri.toString())
            val param = uri.getQueryParameter("body")
            return ShowDialogCommand(activity, param)
        }
    },
    OPENDATEFILTER {
        // DateFilterCommand needs nothing from the URI, only the activity.
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = DateFilterCommand(activity)
    },

    OPENCATEGORIES {
        // OPENCATEGORIES builds OpenHomeCommand, which clears the current page of the home
        // activity.
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand = OpenHomeCommand(activity)
    },
    OPENLINK {
        override fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand {
            val uri = Uri.parse(uri.toString())
            val param = uri.getQueryParameter("url")
            return OpenUrlCommand(activity, param)
        }
    };

    /**
     * Every constant must override this, and each call builds a new command object.
     */
    abstract fun createCommand(activity: FragmentActivity, uri: URI): DeepLinkCommand
}
