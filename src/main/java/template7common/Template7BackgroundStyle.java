/*
 * Supplies template 7's page background as a colour resource, paired with the string resource of
 * its key; both are the same resources ToolbarStyle returns for its background.
 */
package template7common;

import backgrounds.BackgroundStyle;
import it.ilrestodelcarlino.android.R;

/**
 * The page background of template 7.
 */
public class Template7BackgroundStyle extends BackgroundStyle {

    @Override
    public int getColor() {
        return R.color.secondary_background_color_1;
    }

    @Override
    public int getColorKey() {
        return R.string.key_secondary_background_color_1;
    }
}
