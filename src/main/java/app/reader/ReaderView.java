/*
 * Declares ReaderView, a class with no members or behaviour.
 */
package app.reader;

public class ReaderView {
}
