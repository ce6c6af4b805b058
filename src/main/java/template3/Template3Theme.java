package template3;

import it.ilrestodelcarlino.android.R;

import app.style.ColorTheme;

/**
 * The background of publication rows in template 3.
 */
public class Template3Theme extends ColorTheme {

    @Override
    public int getPrimaryBackgroundColor() {
        return R.color.secondary_background_color_1;
    }
}
