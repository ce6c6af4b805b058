// Stand-in for the maker's core library class com.ralsavia.paperlitcore.domain.PublicationCategory:
// a category of publications, its id and name only (plain fields, so Gson can read and write it).
package com.ralsavia.paperlitcore.domain;

public class PublicationCategory {

    private String id;
    private String name;

    public PublicationCategory() {
    }

    public PublicationCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
