/*
 * Supplies the colour resources of template 7's issue rows: the background is the one
 * Template7Theme returns, and the tint is the resource ToolbarStyle uses for its title.
 */
package template7common;

import it.ilrestodelcarlino.android.R;

import holders.IssueTheme;

/**
 * Colours of issue rows in template 7.
 */
public class Template7IssueTheme extends IssueTheme {

    @Override
    public int getPrimaryBackgroundColor() {
        return R.color.secondary_background_color_2;
    }

    @Override
    public int getPrimaryTintColor() {
        return R.color.secondary_tint_color_1;
    }
}
