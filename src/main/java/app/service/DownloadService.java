/*
 * Declares DownloadService, a class with no members or behaviour.
 */
package app.service;

public class DownloadService {
}
