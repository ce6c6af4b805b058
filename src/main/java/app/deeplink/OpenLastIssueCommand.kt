/*
 * Opens a downloaded issue of a publication without going to the network; the issue id is the name
 * of the issue's directory.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import app.storage.StorageManager
import di.ComponentRegistry
import logging.Logger

/**
 * Opens the most recently downloaded issue of a publication; the path is "/publicationId".
 */
class OpenLastIssueCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    override fun execute() {
        // A null action becomes "", and that empty id is passed on to StorageManager.
        val publicationId = action?.trim('/') ?: ""
        // Takes whichever directory getDownloadedIssues returns first. An empty result is logged,
        // and nothing opens.
        val issueDir = StorageManager.getInstance().getDownloadedIssues(publicationId).firstOrNull()
        if (issueDir == null) {
            Logger.log("OpenLastIssueCommand: no downloaded issue of " + publicationId)
            return
        }
        val navigator = ComponentRegistry.getComponent().getIssueCallbacks()
        navigator.prepareNavigation(activity)
        navigator.openIssue(activity, publicationId, issueDir.name)
    }
}
