/*
 * Sends an analytics event built from the deep link's query fields.
 */
package app.deeplink

import app.analytics.Analytics
import androidx.fragment.app.FragmentActivity
import di.ComponentRegistry
import javax.inject.Inject

class TrackEventCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    @Inject lateinit var analytics: Analytics

    init {
        ComponentRegistry.injectTrackEventCommand(this)
    }

    override fun execute() {
        val actionFields = actionFieldsFromQuery
        // Removing eventName leaves the other fields as event parameters. If the map holds
        // eventName=open and tab=news, "open" is tracked with {tab=news}. A missing name is passed
        // as null.
        val eventName = actionFields.remove("eventName") as String?

        analytics.trackEvent(eventName, actionFields)
    }
}
