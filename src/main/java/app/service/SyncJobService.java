/*
 * Declares SyncJobService, a class with no members or behaviour.
 */
package app.service;

public class SyncJobService {
}
