package toolbars;

import it.ilrestodelcarlino.android.R;

/**
 * A toolbar's background and title colours, each with the key of its remote value.
 */
public class ToolbarStyle {

    public int getBackgroundColor() {
        return R.color.secondary_background_color_1;
    }

    public int getBackgroundColorKey() {
        return R.string.key_secondary_background_color_1;
    }

    public int getTitleColor() {
        return R.color.secondary_tint_color_1;
    }

    public int getTitleColorKey() {
        return R.string.key_secondary_tint_color_1;
    }
}
