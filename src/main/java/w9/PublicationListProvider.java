package w9;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import model.PublicationList;

/**
 * Holds the publication list the home loaded.
 */
@Singleton
public class PublicationListProvider {

    private PublicationList publicationList;
    private final List<Runnable> pendingActions = new ArrayList<>();

    @Inject
    public PublicationListProvider() {
    }

    /**
     * @return null until the list is loaded
     */
    public PublicationList getPublicationList() {
        return publicationList;
    }

    public void setPublicationList(PublicationList publicationList) {
        this.publicationList = publicationList;
        for (Runnable action : pendingActions) {
            action.run();
        }
        pendingActions.clear();
    }

    /**
     * Runs the action now if the list is loaded, otherwise once it is set.
     */
    public void whenLoaded(Runnable action) {
        if (publicationList != null) {
            action.run();
        } else {
            pendingActions.add(action);
        }
    }
}
