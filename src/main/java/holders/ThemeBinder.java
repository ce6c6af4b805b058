package holders;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.ralsavia.paperlitsp.presentation.view.adapter.SPViewHolder;
import com.ralsavia.reader.util.ViewUtils;
import com.ralsavia.reader.view.PPTextView;

import app.model.ListItem;
import app.style.ColorTheme;
import it.ilrestodelcarlino.android.R;

/**
 * Colours a holder's views from a theme: the item's background and its title (item_title), then
 * the remote value of each colour over it. A colour's remote key is the string key_ + the
 * colour's name.
 */
public class ThemeBinder {

    private final ColorTheme theme;
    private final ListItem listItem;
    private final SPViewHolder holder;

    public ThemeBinder(ColorTheme theme, ListItem listItem, SPViewHolder holder) {
        this.theme = theme;
        this.listItem = listItem;
        this.holder = holder;
    }

    /**
     * Every position takes the same colours.
     */
    public void bind(int position) {
        View itemView = holder.itemView;
        Context context = itemView.getContext();
        itemView.setBackgroundColor(ViewUtils.getColor(context, theme.getPrimaryBackgroundColor()));
        listItem.applyBackground(keyOf(context, theme.getPrimaryBackgroundColor()), itemView);
        View title = itemView.findViewById(R.id.item_title);
        if (title instanceof PPTextView && theme.getPrimaryTintColor() != 0) {
            ((PPTextView) title).setTextColor(ViewUtils.getColor(context, theme.getPrimaryTintColor()));
            listItem.applyTextColor(keyOf(context, theme.getPrimaryTintColor()), (PPTextView) title);
        }
    }

    private static int keyOf(Context context, int color) {
        Resources resources = context.getResources();
        return resources.getIdentifier("key_" + resources.getResourceEntryName(color), "string",
                resources.getResourcePackageName(color));
    }
}
