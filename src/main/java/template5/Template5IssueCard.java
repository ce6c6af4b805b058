/*
 * Shows one issue as a card built from template 5's row layout; the constructor passes the
 * activity, the issue and the callbacks to IssueCardView together with that layout resource.
 */
package template5;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.reader.model.IssueModel;

import app.card.IssueCardView;
import app.presentation.IssueFilterOptions;
import it.ilrestodelcarlino.android.R;
import navigation.IssueCallbacks;

/**
 * An issue in template 5's issue layout.
 */
public class Template5IssueCard extends IssueCardView {

    /**
     * The layout resource is fixed here, so every card of this type has the same row shape,
     * whatever issue is passed.
     */
    public Template5IssueCard(FragmentActivity activity, IssueModel issue, IssueCallbacks callbacks,
            IssueFilterOptions filterOptions) {
        super(activity, issue, callbacks, R.layout.issue_list_element_template_5);
    }
}
