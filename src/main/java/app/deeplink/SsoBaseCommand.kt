/*
 * Base for SSO commands. Construction injects dependencies and registers the command as the view
 * of SsoLoginPresenter. The presenter then drives a waiting dialog, which is shown and dismissed
 * under one shared tag through the activity's fragment manager.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import api.ApiService
import app.ui.SsoLoginView
import config.AppConfiguration
import di.ComponentRegistry
import javax.inject.Inject
import presenter.SsoLoginPresenter

abstract class SsoBaseCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action),
        SsoLoginView {

    @Inject lateinit var ssoLoginPresenter: SsoLoginPresenter

    @JvmField @Inject
    var api: ApiService? = null

    @JvmField @Inject
    var configuration: AppConfiguration? = null

    /**
     * Injection must come before attachView, because ssoLoginPresenter is lateinit and reading it
     * earlier throws.
     */
    init {
        ComponentRegistry.injectSsoBaseCommand(this)
        ssoLoginPresenter.attachView(this)
    }

    override fun showWaitingDialog() {
        activity?.let { WaitingDialog().show(it.supportFragmentManager, "waitingDialog") }
    }

    /**
     * Dismisses only a dialog found under the same tag that is not detached; with no activity
     * nothing happens.
     */
    override fun dismissWaitingDialog() {
        activity?.let {
            val fragment = it.supportFragmentManager
                    .findFragmentByTag("waitingDialog")
            if (fragment != null && !fragment.isDetached) {
                (fragment as WaitingDialog).dismiss()
            }
        }
    }

    override fun onErrorMessage(message: String?) {
    }

    override fun onSsoComplete() {
    }
}
