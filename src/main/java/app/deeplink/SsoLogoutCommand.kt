/*
 * Deep-link command that logs out through the presenter SsoBaseCommand supplies.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity

class SsoLogoutCommand(activity: FragmentActivity) : SsoBaseCommand(activity, null) {

    override fun execute() {
        ssoLoginPresenter.logout()
    }
}
