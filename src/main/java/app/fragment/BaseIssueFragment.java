package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that show one issue: its publication id, issue id and the directory the
 * issue is stored in.
 */
public class BaseIssueFragment extends Fragment {

    protected String publicationId;
    protected String issueId;
    protected String issueDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments, as in the subclasses.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null) {
            issueDir = state.getString("READER_INTENT_ISSUE_DIR");
        }
    }
}
