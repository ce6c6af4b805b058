/*
 * Opens the date filter screen from a deep link. Dependencies are injected when the command is
 * built, and executing it asks the navigator to prepare navigation and then show the filter on the
 * given activity.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import config.AppConfiguration
import di.ComponentRegistry
import javax.inject.Inject
import navigation.IssueCallbacks
import usecase.DateFilterUseCase

class DateFilterCommand(activity: FragmentActivity) : DeepLinkCommand(activity, null) {

    @Inject lateinit var navigator: IssueCallbacks
    @Inject lateinit var dateFilterUseCase: DateFilterUseCase
    @Inject lateinit var configuration: AppConfiguration

    init {
        ComponentRegistry.injectDateFilterCommand(this)
    }

    override fun execute() {
        // Navigation is prepared before the screen opens, the same order the other navigating
        // commands in this package use.
        navigator.prepareNavigation(activity)
        navigator.openDateFilter(activity)
    }
}
