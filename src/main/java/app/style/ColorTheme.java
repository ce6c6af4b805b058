package app.style;

/**
 * The colours of a list's items as R.color ids. A theme returns 0 for a colour it does not set.
 */
public abstract class ColorTheme {

    public int getAccentBackgroundColor() {
        return 0;
    }

    public int getPrimaryBackgroundColor() {
        return 0;
    }

    public int getAccentTintColor() {
        return 0;
    }

    public int getPrimaryTintColor() {
        return 0;
    }

    public int getSecondaryTintColor() {
        return 0;
    }

    public int getSecondaryBackgroundColor() {
        return 0;
    }

    public int getDividerColor() {
        return 0;
    }

    public int getSurfaceColor() {
        return 0;
    }
}
