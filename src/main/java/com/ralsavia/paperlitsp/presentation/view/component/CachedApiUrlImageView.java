/*
 * Declares an empty CachedApiUrlImageView class with no members or behaviour.
 */
package com.ralsavia.paperlitsp.presentation.view.component;

public class CachedApiUrlImageView {
}
