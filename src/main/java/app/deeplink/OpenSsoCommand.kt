/*
 * Opens the single sign-on screen through the navigator looked up at execute time, after preparing
 * navigation.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry

class OpenSsoCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    override fun execute() {
        val navigator = ComponentRegistry.getComponent().issueCallbacks
        navigator.prepareNavigation(activity)
        navigator.openSso(activity)
    }
}
