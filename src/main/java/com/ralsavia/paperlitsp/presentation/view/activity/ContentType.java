package com.ralsavia.paperlitsp.presentation.view.activity;

/**
 * What the home shows: the main publications, the archive or the bookmarks.
 */
public enum ContentType {
    MAIN_PUBLICATION,
    ARCHIVE,
    BOOKMARK
}
