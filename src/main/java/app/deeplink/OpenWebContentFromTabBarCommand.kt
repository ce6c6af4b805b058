package app.deeplink

import androidx.fragment.app.FragmentActivity

/**
 * A web page opened from the tab bar stands in for a tab: there is no page to go back to, so the
 * back button is off and a close button leads back to the tabs.
 */
class OpenWebContentFromTabBarCommand(activity: FragmentActivity?, action: String?) : OpenWebContentCommand(activity, action) {

    override val disableBackButton = true
    override val closeButtonEnabled = true
}
