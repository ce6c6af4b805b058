/*
 * Declares PushReceiver, a class with no members or behaviour.
 */
package app.push;

public class PushReceiver {
}
