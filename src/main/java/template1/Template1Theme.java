package template1;

import it.ilrestodelcarlino.android.R;

import app.style.ColorTheme;

/**
 * The background of publication rows in template 1.
 */
public class Template1Theme extends ColorTheme {

    @Override
    public int getPrimaryBackgroundColor() {
        return R.color.primary_background_color_1;
    }
}
