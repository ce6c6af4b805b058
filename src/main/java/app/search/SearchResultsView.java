/*
 * Declares SearchResultsView, a class with no members or behaviour.
 */
package app.search;

public class SearchResultsView {
}
