/*
 * Opens the contact screen. The navigator is looked up at execute time and prepares navigation
 * before opening.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry

class OpenContactUsCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    override fun execute() {
        val navigator = ComponentRegistry.getComponent().issueCallbacks
        navigator.prepareNavigation(activity)
        navigator.openContactUs(activity)
    }
}
