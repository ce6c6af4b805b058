package usecase;

import com.ralsavia.reader.model.IssueModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The date filter: the date picked (yyyy-MM-dd) and the issues of that date.
 */
@Singleton
public class DateFilterUseCase {

    private String date;

    @Inject
    public DateFilterUseCase() {
    }

    /**
     * @param date the date picked, or null for none
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @return the issues of the date picked, all of them when none is
     */
    public List<IssueModel> filter(List<IssueModel> issues) {
        List<IssueModel> kept = new ArrayList<>();
        for (IssueModel issue : issues) {
            if (date == null || date.equals(issue.getDate())) {
                kept.add(issue);
            }
        }
        return kept;
    }
}
