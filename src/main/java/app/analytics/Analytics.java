/*
 * Builds field maps for analytics and hands each to the Tracker under an event name. trackEvent
 * passes the caller's map on unchanged. The other methods build a LinkedHashMap, so the fields
 * reach the tracker in insertion order. saveIssue sends only the issue and the downloadId.
 */
package app.analytics;

import com.ralsavia.reader.model.issue.PPIssue;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.tracking.Tracker;

/**
 * The app's analytics events: events, screens and issues, all sent to the Tracker.
 */
@Singleton
public class Analytics {

    private final Tracker tracker;

    @Inject
    public Analytics(Tracker tracker) {
        this.tracker = tracker;
    }

    public void trackEvent(String eventName, Map fields) {
        tracker.send(eventName, fields);
    }

    public void trackScreen(String category, String label, String screenName) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("category", category);
        fields.put("label", label);
        fields.put("screen", screenName);
        tracker.send("screen", fields);
    }

    public void trackIssue(PPIssue issue) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("issue", issue);
        tracker.send("issue", fields);
    }

    /**
     * Records a downloaded issue. The session token is not logged.
     */
    public void saveIssue(PPIssue issue, int downloadId, String sessionToken) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("issue", issue);
        fields.put("downloadId", downloadId);
        tracker.send("issueSaved", fields);
    }
}
