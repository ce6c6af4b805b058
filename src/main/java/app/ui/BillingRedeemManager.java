/*
 * Redeems keys through a bound billing service and reports the outcome. attach stores the context
 * and callback, then injects the broadcast manager, registers the result receiver and binds the
 * service, in that order. redeem calls the service at once when it is connected and otherwise
 * queues the key until onServiceConnected drains the queue. Results come back as a local
 * broadcast, which shows a toast and calls onSuccess or onFailure. release undoes the binding and
 * the receiver and drops the callback.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsavia.billing.services.BillingSPService;
import com.ralsavia.paperlitcore.domain.PurchasedTransactionList;

import it.ilrestodelcarlino.android.R;

import java.util.Stack;

import javax.inject.Inject;

import app.billing.BillingBinder;

import app.model.ProductIdResolver;

import di.ComponentRegistry;

public class BillingRedeemManager {

    @Inject
    LocalBroadcastManager broadcastManager;

    /**
     * Keys waiting for the service, held in a Stack so they come out last in, first out: queueing
     * A then B redeems B first.
     */
    private Stack pendingRedeems = new Stack();
    private Context context;
    private ServiceConnection connection;
    /**
     * Result of the bind call; release unbinds only when this is true.
     */
    private boolean bound;
    private BillingSPService service;
    private RedeemCallback listener;

    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing flag counts as false, so the failure path runs.
            if (intent.getBooleanExtra("BillingService.transactionResult", false)) {
                PurchasedTransactionList transactions = intent.getParcelableExtra("BillingService.transactionList");
                // The string resource chosen by ProductIdResolver is used as a format and filled
                // with the number of redeemed transactions.
                Toast.makeText(context, String.format(
                        context.getString(new ProductIdResolver().resolve(context)), transactions.getCount()), Toast.LENGTH_LONG).show();
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                Toast.makeText(context, context.getString(R.string.sp_something_wrong), Toast.LENGTH_LONG).show();
                if (listener != null) {
                    listener.onFailure();
                }
            }
        }
    };

    private void queueRedeem(String key) {
        pendingRedeems.add(key);
    }

    private void bindService(Context context) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                BillingBinder binder = (BillingBinder) service;
                setService(binder.getService());
                // Each connection redeems every queued key.
                redeemPending();
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                // After a disconnect, redeem queues keys again until a new connection arrives.
                setService(null);
            }
        };
        bound = BillingSPService.bind(context, connection);
    }

    private void redeemPending() {
        // The service is set before this runs, so each popped key goes straight to service.redeem
        // rather than back onto the stack.
        while (!pendingRedeems.isEmpty()) {
            String key = (String) pendingRedeems.pop();
            redeem(key);
        }
    }

    private void register() {
        // Injection must come before the next line, which uses the injected broadcastManager.
        ComponentRegistry.inject(this);
        broadcastManager.registerReceiver(resultReceiver, new IntentFilter("BillingService.transactionsRedeem"));
        bindService(context);
    }

    public void release() {
        // Unbinds only if a connection exists and the bind succeeded.
        if (connection != null && bound) {
            context.unbindService(connection);
        }
        connection = null;

        broadcastManager.unregisterReceiver(resultReceiver);
        broadcastManager = null;

        listener = null;
    }

    /**
     * Keys passed to redeem before this call, or before the binding connects, wait in the queue.
     */
    public void attach(Context context, RedeemCallback listener) {
        this.context = context;
        this.listener = listener;
        register();
    }

    public void redeem(String key) {
        if (service != null) {
            service.redeem(key);
        } else {
            queueRedeem(key);
        }
    }

    public interface RedeemCallback {

        public void onSuccess();

        public void onFailure();
    }

    private void setService(BillingSPService service) {
        this.service = service;
    }
}
