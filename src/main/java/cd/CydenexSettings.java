package cd;

import javax.inject.Inject;

/**
 * Settings of the cydenex home; the home only holds and hands it out.
 */
public class CydenexSettings {

    @Inject
    public CydenexSettings() {
    }
}
