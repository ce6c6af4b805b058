package backgrounds;

import android.content.Context;
import android.view.View;

import com.ralsavia.reader.util.ViewUtils;

import app.model.ListItem;

/**
 * Gives a view the style's background colour, with the remote value over it.
 */
public class BackgroundStyler {

    private final BackgroundStyle style;

    public BackgroundStyler(BackgroundStyle style) {
        this.style = style;
    }

    public void apply(Context context, View view, ListItem listItem) {
        view.setBackgroundColor(ViewUtils.getColor(context, style.getColor()));
        listItem.applyBackground(style.getColorKey(), view);
    }
}
