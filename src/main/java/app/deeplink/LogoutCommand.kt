/*
 * Declares LogoutCommand as a class with no body or supertype.
 */
package app.deeplink

class LogoutCommand
