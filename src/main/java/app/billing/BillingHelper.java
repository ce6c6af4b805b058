package app.billing;

import android.app.Activity;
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

import app.model.ProductIdResolver;

/**
 * Keeps the billing service bound for an activity: init binds it, release unbinds it.
 */
public class BillingHelper {

    private Activity activity;
    private ServiceConnection connection;
    private boolean bound;
    private BillingSPService billingService;

    public BillingHelper(Activity activity) {
        this.activity = activity;
    }

    public void init(Activity activity) {
        this.activity = activity;
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                billingService = ((BillingBinder) service).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                billingService = null;
            }
        };
        bound = BillingSPService.bind(activity, connection);
    }

    /**
     * The bound service, or null until it is connected.
     */
    public BillingSPService getBillingService() {
        return billingService;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing service opens no screen of its own, so no result belongs to it.
    }

    public void release() {
        if (bound) {
            activity.unbindService(connection);
        }
        bound = false;
        billingService = null;
    }

    /**
     * Shows the next answer the billing service broadcasts on the given action as a toast.
     */
    public static void showAnswer(Context context, String action) {
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcastManager.unregisterReceiver(this);
                Toast.makeText(context, answerText(context, intent), Toast.LENGTH_LONG).show();
            }
        }, new IntentFilter(action));
    }

    /**
     * The text of a billing answer: the purchase count when paid, otherwise that nothing was paid.
     */
    public static String answerText(Context context, Intent intent) {
        if (intent.getBooleanExtra(BillingSPService.RESULT, false)) {
            PurchasedTransactionList list = intent.getParcelableExtra(BillingSPService.TRANSACTIONS);
            return String.format(context.getString(new ProductIdResolver().resolve(context)), list.getCount());
        }
        return context.getString(R.string.billing_unpaid);
    }
}
