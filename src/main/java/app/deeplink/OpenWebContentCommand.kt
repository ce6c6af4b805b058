package app.deeplink

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Asks the home to show a web page; the path is "/url" (the url may be percent-encoded). The page
 * opened from a link keeps the back button and needs no close button.
 */
open class OpenWebContentCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    protected open val disableBackButton = false
    protected open val closeButtonEnabled = false

    override fun execute() {
        val intent = Intent("PPNativeHomeActivity.openWebContent")
        intent.putExtra("PPNativeHomeActivity.webContentUrl", Uri.decode(action?.removePrefix("/")))
        intent.putExtra("PPNativeHomeActivity.webContentDisableBackButton", disableBackButton)
        intent.putExtra("PPNativeHomeActivity.webContentCloseButtonEnabled", closeButtonEnabled)
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }
}
