package com.ralsavia.paperlitsp.presentation.view.activity;

import com.ralsavia.billing.services.BillingSPService;

/**
 * The home screen as its commands and helpers see it.
 */
public interface HomeView {

    void onContentTypeChanged(ContentType contentType);

    void showSwipeAreaAsync();

    void hideSwipeAreaAsync();

    BillingSPService getBillingService();
}
