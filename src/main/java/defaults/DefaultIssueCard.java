/*
 * Builds an issue list card by handing the activity, issue and callbacks to IssueCardView along
 * with the issue_list_element_template_1 layout.
 */
package defaults;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.reader.model.IssueModel;

import app.card.IssueCardView;
import app.presentation.IssueFilterOptions;
import it.ilrestodelcarlino.android.R;
import navigation.IssueCallbacks;

/**
 * An issue in the default issue layout (template 1's).
 */
public class DefaultIssueCard extends IssueCardView {

    public DefaultIssueCard(FragmentActivity activity, IssueModel issue, IssueCallbacks callbacks,
            IssueFilterOptions filterOptions) {
        // The layout is the same for every issue; no constructor argument changes it.
        super(activity, issue, callbacks, R.layout.issue_list_element_template_1);
    }
}
