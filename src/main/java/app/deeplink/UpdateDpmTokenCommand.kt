/*
 * Sends the deep link's query fields to the API as a DPM token update, but only when the stored
 * token fails validation.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import api.ApiService
import config.AppConfiguration
import di.ComponentRegistry
import executor.ThreadExecutor
import javax.inject.Inject
import validation.Validator

class UpdateDpmTokenCommand(activity: FragmentActivity?, action: String) : DeepLinkCommand(activity, action) {

    @Inject lateinit var api: ApiService

    @Inject lateinit var configuration: AppConfiguration

    @Inject lateinit var threadExecutor: ThreadExecutor

    init {
        ComponentRegistry.injectUpdateDpmTokenCommand(this)
    }

    override fun execute() {
        val actionFields = actionFieldsFromQuery

        if (!Validator.isValid(configuration.dpmToken())) {
            // The send runs as a task on the injected ThreadExecutor rather than the calling
            // thread, and it reads the application context only when the task runs.
            threadExecutor.execute(Runnable { api.sendDpmToken(activity.applicationContext, actionFields) })
        }
    }
}
