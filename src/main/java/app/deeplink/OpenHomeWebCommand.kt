package app.deeplink

import androidx.fragment.app.FragmentActivity
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity

/**
 * Leads from a web page back to the home: its current section with nothing shown over it.
 */
class OpenHomeWebCommand(activity: FragmentActivity?) : DeepLinkCommand(activity, null) {

    override fun execute() {
        (activity as PPNativeHomeActivity).clearCurrentPage()
    }
}
