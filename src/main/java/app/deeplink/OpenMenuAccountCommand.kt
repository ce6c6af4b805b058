/*
 * Opens the account menu through the navigator looked up at execute time, after preparing
 * navigation.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry

class OpenMenuAccountCommand(activity: FragmentActivity?) : DeepLinkCommand(activity, null) {

    override fun execute() {
        val navigator = ComponentRegistry.getComponent().issueCallbacks
        navigator.prepareNavigation(activity)
        navigator.openMenuAccount(activity)
    }
}
