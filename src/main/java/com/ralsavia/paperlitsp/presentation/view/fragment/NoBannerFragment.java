package com.ralsavia.paperlitsp.presentation.view.fragment;

import app.cydenex.ExtraFragment;

/**
 * An extra fragment that is never shown with banners.
 */
public class NoBannerFragment extends ExtraFragment {
}
