/*
 * Declares OpenTocCommand as an empty class with no supertype.
 */
package app.deeplink

class OpenTocCommand
