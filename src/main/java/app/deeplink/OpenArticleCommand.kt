package app.deeplink

import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry
import javax.inject.Inject
import navigation.IssueCallbacks

/**
 * Opens the featured article in the feed screen; the path is "/articleId".
 */
class OpenArticleCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    @Inject lateinit var navigator: IssueCallbacks

    init {
        ComponentRegistry.getComponent().injectOpenArticleCommand(this)
    }

    override fun execute() {
        navigator.prepareNavigation(activity)
        navigator.openFeed(activity, action?.removePrefix("/"))
    }
}
