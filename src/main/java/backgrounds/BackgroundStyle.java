package backgrounds;

import it.ilrestodelcarlino.android.R;

/**
 * A page background: its colour and the key of its remote value.
 */
public class BackgroundStyle {

    public int getColor() {
        return R.color.primary_background_color_1;
    }

    public int getColorKey() {
        return R.string.key_primary_background_color_1;
    }
}
