package it.ilrestodelcarlino.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchDialogTest {

    private Dialog dialog;
    private EditText query;
    private Spinner spinner;

    @Before
    public void openSearch() throws Exception {
        HomeScreen.startServer();
        dialog = ((DialogFragment) HomeScreen.launch("cydenex://OPENNEWSSTANDSEARCH/").get()
                .getSupportFragmentManager().findFragmentByTag("search")).getDialog();
        query = dialog.findViewById(R.id.search_query);
        spinner = dialog.findViewById(R.id.search_publication_spinner);
    }

    private List<String> results(List<String> before) {
        List<String> now = before;
        // Polls at most 200 times with a 10 ms sleep each, about 2 s in all. If the list never
        // changes, the unchanged list is returned and the caller's assertion fails instead of
        // hanging.
        for (int i = 0; i < 200 && now.equals(before); i++) {
            HomeScreen.sleep(10);
            // Idling the main looper runs the callbacks that background work has posted, so new
            // results reach the views before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            now = HomeScreen.texts(dialog.findViewById(R.id.search_results));
        }
        return now;
    }

    private List<String> submit(String text, List<String> before) {
        query.setText(text);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return results(before);
    }

    /** V where the prompt, mark, down arrow, separator show. */
    private static String row(View row) {
        // Example: "V--V " means the prompt and the separator are visible, while the mark and the
        // down arrow are not.
        String s = "";
        for (int id : new int[] {R.id.search_prompt, R.id.search_publication_selected,
                R.id.search_publication_down_arrow, R.id.search_item_separator}) {
            s += row.findViewById(id).getVisibility() == View.VISIBLE ? "V" : "-";
        }
        // The trailing space keeps the rows apart once `dropDown` joins them.
        return s + " ";
    }

    private String dropDown() {
        String s = "";
        // Reads only drop-down positions 0 to 2, so the adapter must hold at least three
        // publications.
        for (int i = 0; i < 3; i++) {
            s += row(spinner.getAdapter().getDropDownView(i, null, spinner));
        }
        return s;
    }

    @Test
    public void toolbarSearchItemOpensTheDialog() {
        PPNativeHomeActivity home = HomeScreen.launch(null).get();
        for (Object item : home.buildMenuItems()) {
            if (((MenuItem) item).getItemId() == R.id.native_home_activity_menu_search) {
                home.onMenuItemClick((MenuItem) item);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The closed spinner shows the first publication's name and the "▾" arrow.
        assertEquals(List.of("Daily Edition", "▾"), HomeScreen.dialogTexts(home));
    }

    @Test
    public void typingShowsTheClearButton() {
        View clear = dialog.findViewById(R.id.search_clear);
        // The clear button is hidden while the query is empty, shown once there is text, and
        // hidden again after it empties the field.
        assertEquals(View.GONE, clear.getVisibility());
        query.setText("j");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", query.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void submittingShowsTheMatchingTitlesOrNone() {
        // Passing an empty list waits for the first non-empty result. The upper-case "JUNE"
        // matching titles that contain "June" shows that matching ignores case.
        List<String> found = submit("JUNE", List.of());
        assertEquals(List.of("Daily Edition, 3 June 2024", "Daily Edition, 3 June 2024, evening",
                "Daily Edition, 2 June 2024",
                "Daily Edition, 1 June 2024"), found);
        // The earlier results are passed so that polling waits for the list to change to the
        // single "none" row.
        assertEquals(List.of("No issues found"), submit("zzz", found));
    }

    @Test
    public void choosingAPublicationSearchesItAndMovesTheMark() {
        List<String> found = submit("june", List.of());
        // Choosing position 1 reruns the current query for that publication only, so just the
        // Sport issue is left.
        spinner.setSelection(1);
        assertEquals(List.of("Sport, 3 June 2024"), results(found));
        // After the change, row 0 shows the prompt and the separator, row 1 the mark and the
        // separator, and row 2 nothing.
        assertEquals("V--V -V-V ---- ", dropDown());
    }

    @Test
    public void adapterRowRules() {
        View closed = spinner.getAdapter().getView(2, null, spinner);
        // The closed view of position 2 shows only the down arrow, with that publication's name as
        // text.
        assertEquals("--V- ", row(closed));
        assertEquals(List.of("Weekend", "▾"), HomeScreen.texts(closed));
        // In the initial state, row 0 holds the prompt, the mark and the separator, row 1 only the
        // separator, and row 2 nothing.
        assertEquals("VV-V ---V ---- ", dropDown());
    }
}
