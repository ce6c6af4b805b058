package template5;

import it.ilrestodelcarlino.android.R;

import app.style.ColorTheme;

/**
 * The background of publication rows in template 5.
 */
public class Template5Theme extends ColorTheme {

    @Override
    public int getPrimaryBackgroundColor() {
        return R.color.primary_background_color_3;
    }
}
