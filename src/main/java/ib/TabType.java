package ib;

/**
 * Kinds of home tab the configuration names (values/home.xml, home_tab_types).
 */
public enum TabType {
    CYDENEX
}
