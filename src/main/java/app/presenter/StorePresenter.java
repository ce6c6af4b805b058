/*
 * Declares StorePresenter, a class with no members or behaviour.
 */
package app.presenter;

public class StorePresenter {
}
