/*
 * Declares CategoryView as a class with no members or supertype.
 */
package app.category;

public class CategoryView {
}
