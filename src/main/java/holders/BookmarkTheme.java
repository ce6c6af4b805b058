/*
 * Returns colour resource ids, not colours: background primary_background_color_1 and tint
 * primary_tint_color_1, which ThemeBinder resolves and then overrides with remote values.
 */
package holders;

import it.ilrestodelcarlino.android.R;

import app.style.ColorTheme;

/**
 * Colours of bookmark rows.
 */
public class BookmarkTheme extends ColorTheme {

    @Override
    public int getPrimaryBackgroundColor() {
        return R.color.primary_background_color_1;
    }

    @Override
    public int getPrimaryTintColor() {
        return R.color.primary_tint_color_1;
    }
}
