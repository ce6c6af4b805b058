package model;

import java.util.List;

/**
 * The catalogue's publications. The id is the catalogue's main publication.
 */
public class PublicationList {

    private final String id;
    private final List publications;

    public PublicationList(String id, List publications) {
        this.id = id;
        this.publications = publications;
    }

    public String getId() {
        return id;
    }

    /**
     * @return the publications, each a com.ralsavia.paperlitcore.domain.Publication
     */
    public List getPublications() {
        return publications;
    }

    public int getPublicationCount() {
        return publications.size();
    }
}
