/*
 * Fetches a publication's issue list on a new thread, because ApiService calls block, and opens
 * the first issue returned on the main thread.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import app.services.AppServices
import di.ComponentRegistry
import java.io.IOException
import logging.Logger

/**
 * Opens the newest issue of a publication, the first the API lists; the path is "/publicationId".
 */
class OpenLatestIssueCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    override fun execute() {
        val publicationId = action?.trim('/') ?: ""
        // Fetched once on the calling thread and captured, so the worker thread and the
        // main-thread block share the same component.
        val component = ComponentRegistry.getComponent()
        Thread {
            try {
                // A null action has already become "", so the request goes to the path
                // "publications//issues".
                val issue = component.getApiService().getIssues(publicationId).firstOrNull()
                if (issue == null) {
                    Logger.log("OpenLatestIssueCommand: no issue of " + publicationId)
                } else {
                    // Navigation must run on the main thread, so only the result is handed back
                    // there.
                    AppServices.runOnMainThread {
                        val navigator = component.getIssueCallbacks()
                        navigator.prepareNavigation(activity)
                        navigator.openIssue(activity, publicationId, issue.issueId)
                    }
                }
            } catch (e: IOException) {
                // Network and parse failures are only logged; the user sees nothing.
                Logger.log("OpenLatestIssueCommand: cannot load the issues of " + publicationId + ": " + e)
            }
        }.start()
    }
}
