package template4;

import it.ilrestodelcarlino.android.R;

import app.style.ColorTheme;

/**
 * The background of publication rows in template 4.
 */
public class Template4Theme extends ColorTheme {

    @Override
    public int getPrimaryBackgroundColor() {
        return R.color.primary_background_color_1;
    }
}
