/*
 * Shows the offline message through the navigator looked up at execute time, after preparing
 * navigation. The command takes no action text.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry

class OpenDialogOfflineCommand(activity: FragmentActivity?) : DeepLinkCommand(activity, null) {

    override fun execute() {
        val navigator = ComponentRegistry.getComponent().issueCallbacks
        navigator.prepareNavigation(activity)
        navigator.showOfflineMessage(activity)
    }
}
