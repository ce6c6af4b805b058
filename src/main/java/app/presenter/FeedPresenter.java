/*
 * Declares FeedPresenter, a class with no members or behaviour.
 */
package app.presenter;

public class FeedPresenter {
}
