/*
 * Declares WebContentView, a class with no members or behaviour.
 */
package app.web;

public class WebContentView {
}
