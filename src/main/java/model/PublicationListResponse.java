package model;

/**
 * The server's answer to a publication list request.
 */
public class PublicationListResponse {

    private final PublicationList publicationList;

    public PublicationListResponse(PublicationList publicationList) {
        this.publicationList = publicationList;
    }

    public PublicationList getPublicationList() {
        return publicationList;
    }
}
