package defaults;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.reader.model.IssueModel;

import app.card.IssueCardView;
import app.presentation.IssueFilterOptions;
import it.ilrestodelcarlino.android.R;
import navigation.IssueCallbacks;

/**
 * An issue's detail in the default issue layout (template 1's); homeType does not change it.
 */
public class DefaultIssueDetailCard extends IssueCardView {

    public DefaultIssueDetailCard(FragmentActivity activity, IssueModel issue, IssueCallbacks callbacks,
            int homeType, IssueFilterOptions filterOptions) {
        super(activity, issue, callbacks, R.layout.issue_list_element_template_1);
    }
}
