package app.deeplink

import androidx.fragment.app.FragmentActivity
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity
import logging.Logger

/**
 * Shows a header feed of the home; the path is "/tabIndex".
 */
class OpenHeaderFeedCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    override fun execute() {
        val tabIndex = action?.removePrefix("/")?.toIntOrNull()
        if (tabIndex == null) {
            Logger.log("OpenHeaderFeedCommand: no tab index in " + action)
            return
        }
        (activity as PPNativeHomeActivity).showHeaderFeed(tabIndex)
    }
}
