// Stand-in for com.ralsavia.billing.services.BillingSPService of the maker's billing library (the
// store billing service). It takes no payment: every request is answered unpaid, unless a test's
// own call to setAnswerForTests has set another answer.
package com.ralsavia.billing.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsavia.paperlitcore.domain.PurchasedTransactionList;

import app.billing.BillingBinder;

/**
 * Billing service bound by the app. Each request is answered by a local broadcast on its action
 * with the boolean extra RESULT (and, when true, the PurchasedTransactionList extra TRANSACTIONS).
 */
public class BillingSPService extends Service {

    public static final String ACTION_REDEEM = "BillingService.transactionsRedeem";
    public static final String ACTION_PURCHASE = "BillingService.transactionsPurchase";
    public static final String ACTION_RESTORE = "BillingService.transactionsRestore";
    public static final String ACTION_SUBSCRIBE = "BillingService.transactionsSubscribe";
    public static final String RESULT = "BillingService.transactionResult";
    public static final String TRANSACTIONS = "BillingService.transactionList";

    /**
     * The paid answer a test has set; null means unpaid. Nothing but a test sets it.
     */
    private static PurchasedTransactionList answerForTests;

    /**
     * For tests only: the answer every later request gets (null: unpaid again).
     */
    static void setAnswerForTests(PurchasedTransactionList answer) {
        answerForTests = answer;
    }

    public static boolean bind(Context context, ServiceConnection connection) {
        return context.bindService(new Intent(context, BillingSPService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new BillingBinder(this);
    }

    public void redeem(String key) {
        answer(ACTION_REDEEM);
    }

    public void purchase(String productId) {
        answer(ACTION_PURCHASE);
    }

    public void restorePurchases() {
        answer(ACTION_RESTORE);
    }

    public void subscribe() {
        answer(ACTION_SUBSCRIBE);
    }

    private void answer(String action) {
        Intent intent = new Intent(action);
        intent.putExtra(RESULT, answerForTests != null);
        if (answerForTests != null) {
            intent.putExtra(TRANSACTIONS, answerForTests);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
