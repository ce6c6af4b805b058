/*
 * Declares an empty FeedAdapter class with no members or behaviour.
 */
package com.ralsavia.paperlitsp.presentation.view.adapter;

public class FeedAdapter {
}
