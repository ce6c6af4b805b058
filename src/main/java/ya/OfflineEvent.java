package ya;

/**
 * Posted on the message bus when the home finds no connection.
 */
public class OfflineEvent {
}
