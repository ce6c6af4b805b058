/*
 * Declares SyncTask, a class with no members or behaviour.
 */
package app.sync;

public class SyncTask {
}
