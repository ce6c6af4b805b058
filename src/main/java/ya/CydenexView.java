package ya;

/**
 * Told when the publication data of the cydenex home is loaded.
 */
public interface CydenexView {

    void onDataLoaded();
}
