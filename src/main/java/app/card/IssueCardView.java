package app.card;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ralsavia.reader.model.IssueModel;
import com.ralsavia.reader.view.PPTextView;

import it.ilrestodelcarlino.android.R;
import navigation.IssueCallbacks;

/**
 * One issue shown in an issue layout: its title in the layout's item_title. A click opens the
 * issue.
 */
public class IssueCardView extends FrameLayout {

    public IssueCardView(final FragmentActivity activity, final IssueModel issue,
            final IssueCallbacks callbacks, int layoutId) {
        super(activity);
        LayoutInflater.from(activity).inflate(layoutId, this, true);
        ((PPTextView) findViewById(R.id.item_title)).setText(issue.getTitle());
        setOnClickListener(view -> callbacks.openIssue(activity, issue.getPublicationId(),
                issue.getIssueId()));
    }
}
