package app.deeplink

import androidx.fragment.app.FragmentActivity

/**
 * Crashes the app on purpose (to try crash reporting).
 */
class CrashCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    override fun execute() {
        throw RuntimeException("Crash asked for by a deep link: " + action)
    }
}
