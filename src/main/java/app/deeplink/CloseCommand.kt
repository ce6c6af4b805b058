/*
 * A deep link command whose execute only calls prepareNavigation on the activity. The navigator is
 * injected in init, so the component must be registered before the command is built.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry
import javax.inject.Inject
import navigation.IssueCallbacks

/**
 * Closes whatever is shown over the home.
 */
class CloseCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    @Inject lateinit var navigator: IssueCallbacks

    init {
        ComponentRegistry.getComponent().injectCloseCommand(this)
    }

    override fun execute() {
        navigator.prepareNavigation(activity)
    }
}
