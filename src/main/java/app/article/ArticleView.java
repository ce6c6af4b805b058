/*
 * Declares ArticleView as a class with no members or supertype.
 */
package app.article;

public class ArticleView {
}
