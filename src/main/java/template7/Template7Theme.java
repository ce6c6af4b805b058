package template7;

import it.ilrestodelcarlino.android.R;

import app.style.ColorTheme;

/**
 * The background of publication rows in template 7.
 */
public class Template7Theme extends ColorTheme {

    @Override
    public int getPrimaryBackgroundColor() {
        return R.color.secondary_background_color_2;
    }
}
