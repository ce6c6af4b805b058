/*
 * Supplies the default ColorTheme by returning colour resource ids from the app's R.color table,
 * one field per getter.
 */
package app.theme;

import it.ilrestodelcarlino.android.R;

import app.style.ColorTheme;

/**
 * Final, so no subclass can replace these values.
 */
public final class DefaultColorTheme extends ColorTheme {

    /**
     * Fixed when the object is built, so every instance returns the same six ids. No divider or
     * surface colour is set.
     */
    private final int primaryTintColor = R.color.primary_tint_color_1;
    private final int primaryBackgroundColor = R.color.primary_background_color_1;
    private final int accentTintColor = R.color.accent_tint_color_1;
    private final int accentBackgroundColor = R.color.accent_background_color_1;
    private final int secondaryTintColor = R.color.secondary_tint_color_1;
    private final int secondaryBackgroundColor = R.color.secondary_background_color_1;
    /**
     * Never assigned, so it keeps the int default of 0 and getDividerColor returns 0.
     */
    private int dividerColor;
    /**
     * Likewise left at 0, which getSurfaceColor returns.
     */
    private int surfaceColor;

    @Override
    public int getAccentBackgroundColor() {
        return accentBackgroundColor;
    }

    @Override
    public int getPrimaryBackgroundColor() {
        return primaryBackgroundColor;
    }

    @Override
    public int getAccentTintColor() {
        return accentTintColor;
    }

    @Override
    public int getPrimaryTintColor() {
        return primaryTintColor;
    }

    @Override
    public int getSecondaryTintColor() {
        return secondaryTintColor;
    }

    @Override
    public int getSecondaryBackgroundColor() {
        return secondaryBackgroundColor;
    }

    @Override
    public int getDividerColor() {
        return dividerColor;
    }

    @Override
    public int getSurfaceColor() {
        return surfaceColor;
    }
}
