/*
 * Declares an empty BannerView class whose only member is an empty nested ItemHolder.
 */
package com.ralsavia.paperlitsp.presentation.view.component;

public class BannerView {

    public static class ItemHolder {
    }
}
