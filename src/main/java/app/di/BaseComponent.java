package app.di;

/**
 * Common parent of the application's dependency graphs.
 */
public interface BaseComponent {
}
