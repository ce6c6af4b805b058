/*
 * Declares DownloadIssueCommand as a class with no body or supertype.
 */
package app.deeplink

class DownloadIssueCommand
