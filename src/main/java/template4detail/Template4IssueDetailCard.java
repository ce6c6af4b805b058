package template4detail;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.reader.model.IssueModel;

import app.card.IssueCardView;
import app.presentation.IssueFilterOptions;
import it.ilrestodelcarlino.android.R;
import navigation.IssueCallbacks;

/**
 * An issue's detail in template 4's issue layout; homeType does not change it.
 */
public class Template4IssueDetailCard extends IssueCardView {

    public Template4IssueDetailCard(FragmentActivity activity, IssueModel issue, IssueCallbacks callbacks,
            int homeType, IssueFilterOptions filterOptions) {
        super(activity, issue, callbacks, R.layout.issue_list_element_template_4);
    }
}
