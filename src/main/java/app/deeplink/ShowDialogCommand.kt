/*
 * Shows a dialog whose text is the command's action. The text is logged first, then navigation is
 * prepared before the navigator displays the dialog.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry
import javax.inject.Inject
import logging.Logger
import navigation.IssueCallbacks

class ShowDialogCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    @Inject lateinit var navigator: IssueCallbacks

    init {
        ComponentRegistry.injectShowDialogCommand(this)
    }

    override fun execute() {
        Logger.log("ShowDialogCommand: " + action)
        navigator.prepareNavigation(activity)
        // A null action becomes an empty string.
        navigator.showDialog(activity, action ?: "")
    }
}
