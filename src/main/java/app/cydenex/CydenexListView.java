/*
 * Declares CydenexListView as a class with no members or supertype.
 */
package app.cydenex;

public class CydenexListView {
}
