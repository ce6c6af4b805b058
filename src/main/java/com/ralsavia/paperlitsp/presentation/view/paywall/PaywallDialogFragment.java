package com.ralsavia.paperlitsp.presentation.view.paywall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralsavia.billing.services.BillingSPService;
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;

import it.ilrestodelcarlino.android.R;

import app.billing.BillingHelper;

/**
 * On a tap of its button, asks the billing service for a subscription and shows its answer.
 */
public class PaywallDialogFragment extends DialogFragment {

    private TextView answerView;

    private BroadcastReceiver answerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            answerView.setText(BillingHelper.answerText(context, intent));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        answerView = new TextView(requireContext());
        answerView.setPadding(48, 48, 48, 48);
        Button subscribe = new Button(requireContext());
        subscribe.setText(R.string.billing_subscribe);
        subscribe.setOnClickListener(button -> subscribe());
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(subscribe);
        layout.addView(answerView);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(answerReceiver, new IntentFilter(BillingSPService.ACTION_SUBSCRIBE));
    }

    private void subscribe() {
        answerView.setText(R.string.sp_please_wait);
        // The service is null until the activity's binding connects; nothing is paid then either.
        BillingSPService service = ((PPNativeHomeActivity) requireActivity()).getBillingService();
        if (service != null) {
            service.subscribe();
        } else {
            answerView.setText(R.string.billing_unpaid);
        }
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(answerReceiver);
        super.onDestroyView();
    }
}
