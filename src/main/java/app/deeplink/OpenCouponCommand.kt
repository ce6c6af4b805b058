/*
 * Opens the coupon screen through the navigator injected in init, after preparing navigation. The
 * command is built with a null action, since it reads no link data.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry
import javax.inject.Inject
import navigation.IssueCallbacks

class OpenCouponCommand(activity: FragmentActivity?) : DeepLinkCommand(activity, null) {

    @Inject lateinit var navigator: IssueCallbacks

    init {
        ComponentRegistry.getComponent().injectOpenCouponCommand(this)
    }

    override fun execute() {
        navigator.prepareNavigation(activity)
        navigator.openCoupon(activity)
    }
}
