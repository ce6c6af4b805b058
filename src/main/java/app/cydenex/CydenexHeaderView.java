/*
 * Declares CydenexHeaderView as a class with no members or supertype.
 */
package app.cydenex;

public class CydenexHeaderView {
}
