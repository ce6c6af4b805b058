package template2;

import it.ilrestodelcarlino.android.R;

import app.style.ColorTheme;

/**
 * The background of publication rows in template 2.
 */
public class Template2Theme extends ColorTheme {

    @Override
    public int getPrimaryBackgroundColor() {
        return R.color.primary_background_color_1;
    }
}
