/*
 * Switches the home to its main publication content. The cast requires a PPNativeHomeActivity, so
 * any other activity, or null, makes execute throw.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import com.ralsavia.paperlitsp.presentation.view.activity.ContentType
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity

/**
 * Shows the main publication (the magazine) on the home.
 */
class OpenMagazineCommand(activity: FragmentActivity?) : DeepLinkCommand(activity, null) {

    override fun execute() {
        (activity as PPNativeHomeActivity).onContentTypeChanged(ContentType.MAIN_PUBLICATION)
    }
}
