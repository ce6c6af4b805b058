/*
 * Opens a feed through the navigator injected in init, after preparing navigation.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry
import javax.inject.Inject
import navigation.IssueCallbacks

/**
 * Opens a feed; the path is "/feedId".
 */
class OpenFeedCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    @Inject lateinit var navigator: IssueCallbacks

    init {
        ComponentRegistry.getComponent().injectOpenFeedCommand(this)
    }

    override fun execute() {
        navigator.prepareNavigation(activity)
        // Only one leading slash goes: "/42" gives "42", "42" stays "42", and "//42" gives "/42".
        // A null action passes a null feed id.
        navigator.openFeed(activity, action?.removePrefix("/"))
    }
}
