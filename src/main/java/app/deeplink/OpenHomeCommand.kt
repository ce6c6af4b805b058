/*
 * Clears the current page of the native home activity when executed.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity
import di.ComponentRegistry
import javax.inject.Inject
import navigation.IssueCallbacks

class OpenHomeCommand(activity: FragmentActivity) : DeepLinkCommand(activity, null) {

    @Inject lateinit var navigator: IssueCallbacks

    init {
        ComponentRegistry.injectOpenHomeCommand(this)
    }

    /**
     * The host must be a PPNativeHomeActivity, because the cast throws for any other activity
     * type.
     */
    override fun execute() {
        (activity as PPNativeHomeActivity).clearCurrentPage()
    }
}
