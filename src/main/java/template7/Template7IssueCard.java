/*
 * Shows one issue as a card built from template 7's row layout; the constructor passes the
 * activity, the issue and the callbacks to IssueCardView together with a layout resource.
 */
package template7;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.reader.model.IssueModel;

import app.card.IssueCardView;
import app.presentation.IssueFilterOptions;
import it.ilrestodelcarlino.android.R;
import navigation.IssueCallbacks;

/**
 * An issue in template 7's issue layout (templates 7 A and 7 B).
 */
public class Template7IssueCard extends IssueCardView {

    public Template7IssueCard(FragmentActivity activity, IssueModel issue, IssueCallbacks callbacks,
            IssueFilterOptions filterOptions) {
        // Only the 7 A layout resource is passed here, so every card of this type uses that
        // layout.
        super(activity, issue, callbacks, R.layout.issue_list_element_template_7_a);
    }
}
