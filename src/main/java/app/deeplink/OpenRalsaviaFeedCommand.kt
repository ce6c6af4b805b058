package app.deeplink

import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry

/**
 * Opens one of the maker's feeds; the path is "/feedId".
 */
class OpenRalsaviaFeedCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    override fun execute() {
        val navigator = ComponentRegistry.getComponent().issueCallbacks
        navigator.prepareNavigation(activity)
        navigator.openFeed(activity, action?.removePrefix("/"))
    }
}
