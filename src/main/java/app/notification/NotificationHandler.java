/*
 * Declares NotificationHandler, a class with no members or behaviour.
 */
package app.notification;

public class NotificationHandler {
}
