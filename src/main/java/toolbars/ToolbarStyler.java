/*
 * Colours a view from a ToolbarStyle: the style's resource colours are set on the view first, and
 * then the matching keys are handed to the ListItem, so any value that arrives under a key
 * replaces the resource colour.
 */
package toolbars;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ralsavia.reader.util.DisplayUtils;
import com.ralsavia.reader.util.ViewUtils;

import app.model.ListItem;
import observers.ViewValueCallback;

/**
 * Gives a view the style's background colour and, when it is a Toolbar, its title colour; the
 * remote values go over both.
 */
public class ToolbarStyler {

    private final ToolbarStyle style;

    public ToolbarStyler(ToolbarStyle style) {
        this.style = style;
    }

    public void apply(Context context, View view, ListItem listItem) {
        // The resource colour is set before the key is handed over, so the view already has a
        // colour even if no value ever arrives under that key.
        view.setBackgroundColor(ViewUtils.getColor(context, style.getBackgroundColor()));
        listItem.applyBackground(style.getBackgroundColorKey(), view);
        // Views of any other class get only the background; the title colour and its observer
        // apply to a Toolbar alone.
        if (view instanceof Toolbar) {
            final Toolbar toolbar = (Toolbar) view;
            toolbar.setTitleTextColor(ViewUtils.getColor(context, style.getTitleColor()));
            listItem.observe(style.getTitleColorKey(), new ViewValueCallback(toolbar) {
                @Override
                public void onValue(Object value) {
                    // Each value observed under the title key is turned to text and parsed by
                    // DisplayUtils.parseColor, with Color.BLACK passed as its fallback argument,
                    // so a later value replaces any earlier title colour.
                    toolbar.setTitleTextColor(DisplayUtils.parseColor(value.toString(), Color.BLACK));
                }
            });
        }
    }
}
