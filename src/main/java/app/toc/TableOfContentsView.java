/*
 * Declares TableOfContentsView, a class with no members or behaviour.
 */
package app.toc;

public class TableOfContentsView {
}
