package h9;

import ib.TabType;

/**
 * One configured home tab: its id, its kind and its title.
 */
public class TabConfig {

    private final int id;
    private final TabType type;
    private final String title;

    public TabConfig(int id, TabType type, String title) {
        this.id = id;
        this.type = type;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public TabType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
