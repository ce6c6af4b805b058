/*
 * Dispatches to another deep link command chosen by the path's first segment, and runs it at once.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import java.net.URI
import logging.Logger

/**
 * Opens the screen its path names: "/settings" runs OPENSETTINGS, "/feed/42" runs OPENFEED with
 * the path "/42".
 */
class OpenUiCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    override fun execute() {
        val path = action?.removePrefix("/") ?: ""
        val name = path.substringBefore('/')
        val deepLinkAction = try {
            // uppercase() ignores the device locale. An unknown or empty name matches no constant
            // and is logged.
            DeepLinkAction.valueOf("OPEN" + name.uppercase())
        } catch (e: IllegalArgumentException) {
            Logger.log("OpenUiCommand: no screen named " + name)
            return
        }
        val uri = URI("cydenex://open" + name + "/" + path.substringAfter('/', ""))
        deepLinkAction.createCommand(activity, uri).execute()
    }
}
