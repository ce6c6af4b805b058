/*
 * Declares LoginCommand as a class with no body or supertype.
 */
package app.deeplink

class LoginCommand
