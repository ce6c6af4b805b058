// Stand-in for the maker's core library class com.ralsavia.paperlitcore.domain.Publication:
// a publication of the catalogue, its id and name only (plain fields, so Gson can read and write it).
package com.ralsavia.paperlitcore.domain;

public class Publication {

    private String id;
    private String name;

    public Publication() {
    }

    public Publication(String id, String name) {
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
