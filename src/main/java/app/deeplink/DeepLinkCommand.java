package app.deeplink;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One deep link's work: built by DeepLinkAction for the activity it acts on and the link's action
 * text (its path or query), done by execute().
 */
public abstract class DeepLinkCommand {

    private final FragmentActivity activity;
    private final String action;

    public DeepLinkCommand(FragmentActivity activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public String getAction() {
        return action;
    }

    /**
     * The action read as "k=v&k2=v2": a new map on each call, in the action's order, with each
     * value as given (not decoded). A field without "=" maps to "".
     */
    public Map<String, Object> getActionFieldsFromQuery() {
        Map<String, Object> fields = new LinkedHashMap<>();
        if (action == null) {
            return fields;
        }
        for (String field : action.split("&")) {
            if (field.isEmpty()) {
                continue;
            }
            int separator = field.indexOf('=');
            if (separator < 0) {
                fields.put(field, "");
            } else {
                fields.put(field.substring(0, separator), field.substring(separator + 1));
            }
        }
        return fields;
    }

    public abstract void execute();
}
