/*
 * Opens an issue through the navigator injected in init, once the link yields two ids.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry
import javax.inject.Inject
import logging.Logger
import navigation.IssueCallbacks

/**
 * Opens an issue in the reader; the path is "/publicationId/issueId".
 */
class OpenIssueCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    @Inject lateinit var navigator: IssueCallbacks

    init {
        ComponentRegistry.getComponent().injectOpenIssueCommand(this)
    }

    override fun execute() {
        // Trimming strips all outer slashes: "/pub/42/" splits into pub and 42. Any segments after
        // the second are ignored. "/pub" yields one id and "//" yields one empty id, so both are
        // logged and nothing opens.
        val ids = action?.trim('/')?.split('/')
        if (ids == null || ids.size < 2) {
            Logger.log("OpenIssueCommand: no publication and issue in " + action)
            return
        }
        navigator.prepareNavigation(activity)
        navigator.openIssue(activity, ids[0], ids[1])
    }
}
