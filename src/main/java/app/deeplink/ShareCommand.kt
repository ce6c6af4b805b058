/*
 * Declares ShareCommand, a class with no members or behaviour.
 */
package app.deeplink

class ShareCommand
