/*
 * Opens the settings screen through the navigator injected in init, which prepares navigation
 * first; the component must be registered before construction.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry
import javax.inject.Inject
import navigation.IssueCallbacks

class OpenSettingsCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    @Inject lateinit var navigator: IssueCallbacks

    init {
        ComponentRegistry.getComponent().injectOpenSettingsCommand(this)
    }

    override fun execute() {
        navigator.prepareNavigation(activity)
        navigator.openSettings(activity)
    }
}
