/*
 * Sets the home's content type to MAIN_PUBLICATION, as OpenMagazineCommand does. The cast requires
 * a PPNativeHomeActivity.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import com.ralsavia.paperlitsp.presentation.view.activity.ContentType
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity

class OpenStoreCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    override fun execute() {
        (activity as PPNativeHomeActivity).onContentTypeChanged(ContentType.MAIN_PUBLICATION)
    }
}
