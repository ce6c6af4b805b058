/*
 * Supplies a spinner with publication rows, inflating a new row from one layout for both the
 * closed spinner and its dropdown, then showing or hiding parts of that row by mode. The closed
 * view shows the name and a down arrow. Dropdown rows add a prompt on the first row, a check mark
 * on the row whose id matches the stored selection, and separators between rows. selectPublication
 * changes that stored selection, and dropdown views built afterwards read it.
 */
package app.cydenex;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ralsavia.paperlitcore.domain.Publication;

import it.ilrestodelcarlino.android.R;

import model.PublicationList;

import java.util.List;

public class PublicationSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Raw list taken from the PublicationList at construction; elements are cast to Publication
     * when read, so any other element type throws ClassCastException there.
     */
    private List publications;
    private Context context;
    private Publication selectedPublication;

    public PublicationSpinnerAdapter(PublicationList publications,
                                     Publication selectedPublication,
                                     Context context) {
        this.publications = publications.getPublications();
        this.selectedPublication = selectedPublication;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, false);
    }

    @Override
    public boolean isEmpty() {
        return this.publications.isEmpty();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, true);
    }

    /**
     * Observers are not passed to BaseAdapter, so notifyDataSetChanged from this adapter reaches
     * no registered observer.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {}

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {}

    @Override
    public int getCount() {
        return this.publications.size();
    }

    @Override
    public Object getItem(int position) {
        return this.publications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Position indexes the same list as getItem; an out-of-range value throws
     * IndexOutOfBoundsException and leaves the selection unchanged.
     */
    public void selectPublication(int position) {
        this.selectedPublication = (Publication) this.publications.get(position);
    }

    private View createItemView(int position, boolean isDropDown) {
        Publication publication = (Publication) this.publications.get(position);
        // convertView is ignored and a new row is inflated with a null parent on every call, so
        // each bind step below decides visibility for its part.
        View view = View.inflate(context, R.layout.fragment_search_newstand_publication_item, null);
        bindName(publication, view);
        bindPrompt(position, isDropDown, view);
        bindSelectedMark(publication, isDropDown, view);
        bindDownArrow(isDropDown, view);
        bindSeparator(position, isDropDown, view);
        return view;
    }

    private void bindDownArrow(boolean isDropDown, View view) {
        int visibility = isDropDown ? View.GONE : View.VISIBLE;
        view.findViewById(R.id.search_publication_down_arrow).setVisibility(visibility);
    }

    private void bindSelectedMark(Publication publication, boolean isDropDown, View view) {
        setSelectedVisibility(visibilityFor(publication, isDropDown), view);
    }

    private int visibilityFor(Publication publication, boolean isDropDown) {
        return isDropDown ? selectedVisibility(publication) : View.GONE;
    }

    /**
     * Rows are matched by id with equals, so a null id on this row or a null selectedPublication
     * throws NullPointerException.
     */
    private int selectedVisibility(Publication publication) {
        return publication.getId().equals(this.selectedPublication.getId())
                ? View.VISIBLE : View.GONE;
    }

    private void setSelectedVisibility(int visibility, View view) {
        view.findViewById(R.id.search_publication_selected).setVisibility(visibility);
    }

    private void bindSeparator(int position, boolean isDropDown, View view) {
        // With 3 items, dropdown positions 0 and 1 show the separator and position 2 hides it; the
        // closed view never shows one.
        int visibility = isDropDown && position != getCount() - 1 ?
                View.VISIBLE : View.GONE;
        view.findViewById(R.id.search_item_separator).setVisibility(visibility);
    }

    private void bindPrompt(int position, boolean isDropDown, View view) {
        // Only ever sets VISIBLE; on every other row the prompt keeps the visibility the layout
        // declares.
        if (isDropDown && position == 0)
            view.findViewById(R.id.search_prompt).setVisibility(View.VISIBLE);
    }

    private void bindName(Publication publication, View view) {
        ((TextView) view.findViewById(R.id.search_publication_name)).setText(publication.getName());
    }

}
