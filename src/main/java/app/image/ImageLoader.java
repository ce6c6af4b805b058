/*
 * Injectable class with only an empty constructor and no state.
 */
package app.image;

import javax.inject.Inject;

public class ImageLoader {

    @Inject
    public ImageLoader() {
    }
}
