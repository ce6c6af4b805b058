package app.deeplink

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import logging.Logger

/**
 * Opens a url (the link's "url" query parameter) in whatever app views it.
 */
class OpenUrlCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    override fun execute() {
        if (action == null) {
            Logger.log("OpenUrlCommand: no url")
            return
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action)))
    }
}
