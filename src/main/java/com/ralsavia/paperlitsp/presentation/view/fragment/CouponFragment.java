/*
 * Lets the user type a coupon key and redeem it through a BillingRedeemManager owned by this
 * fragment. The manager is created and attached in onCreate with this fragment as its
 * RedeemCallback, used by the redeem button, and released in onDestroy. Its life therefore matches
 * the fragment's, not the view's, and one manager serves every view the fragment creates.
 */
package com.ralsavia.paperlitsp.presentation.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import it.ilrestodelcarlino.android.R;

import app.ui.BillingRedeemManager;

/**
 * Redeems the coupon key typed in its field; the redeem manager reports the result.
 */
public class CouponFragment extends BaseFragment implements BillingRedeemManager.RedeemCallback {

    private BillingRedeemManager redeemManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redeemManager = new BillingRedeemManager();
        // Attaching registers this fragment as the callback that receives onSuccess or onFailure.
        redeemManager.attach(requireContext(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        final EditText keyField = view.findViewById(R.id.coupon_key);
        view.findViewById(R.id.coupon_redeem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is sent exactly as it is in the field at the moment of the click.
                redeemManager.redeem(keyField.getText().toString());
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, matching the attach in onCreate.
        redeemManager.release();
        super.onDestroy();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }
}
