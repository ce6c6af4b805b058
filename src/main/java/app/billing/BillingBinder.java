package app.billing;

import android.os.Binder;

import com.ralsavia.billing.services.BillingSPService;

/**
 * Binder the billing service returns on bind; hands the bound service to the caller.
 */
public class BillingBinder extends Binder {

    private final BillingSPService service;

    public BillingBinder(BillingSPService service) {
        this.service = service;
    }

    public BillingSPService getService() {
        return service;
    }
}
