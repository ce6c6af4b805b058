package app.presentation;

/**
 * Receives the queries a search field submits.
 */
public interface SearchQueryListener {

    void onQuerySubmitted(String query);
}
