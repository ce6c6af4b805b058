/*
 * Only onTextChanged reacts to edits; beforeTextChanged and afterTextChanged are left empty.
 * submitQuery is not part of TextWatcher, so a query reaches the callback only when other code
 * calls it.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import app.presentation.SearchQueryListener;

import app.util.StringUtils;

/**
 * Shows the clear button while the field holds text and passes submitted queries on to the
 * callback.
 */
public class SearchTextWatcher implements TextWatcher {

    private Button clearButton;
    private SearchQueryListener callback;

    /**
     * Neither argument is checked, so both must be non-null before text changes or a query
     * arrives.
     */
    public SearchTextWatcher(SearchQueryListener callback, Button clearButton) {
        this.callback = callback;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Tests the whole current text, so deleting the last character hides the button; GONE also
        // frees its layout space.
        clearButton.setVisibility(StringUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    public boolean submitQuery(String query) {
        callback.onQuerySubmitted(query);
        // Always true, whatever the callback does.
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
