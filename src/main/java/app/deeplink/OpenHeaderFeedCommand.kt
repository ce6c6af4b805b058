/*
 * Shows a home header feed chosen by a numeric tab id, and requires the activity to be a
 * PPNativeHomeActivity.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity
import logging.Logger

/**
 * Shows a header feed of the home; the path is "/tabId".
 */
class OpenHeaderFeedCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    override fun execute() {
        // "/3" gives 3. "/abc", an empty path or a null action give null, so nothing is shown and
        // the link is logged.
        val tabId = action?.removePrefix("/")?.toIntOrNull()
        if (tabId == null) {
            Logger.log("OpenHeaderFeedCommand: no tab id in " + action)
            return
        }
        (activity as PPNativeHomeActivity).showHeaderFeed(tabId)
    }
}
