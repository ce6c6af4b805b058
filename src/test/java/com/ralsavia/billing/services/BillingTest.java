/*
 * Checks billing deep links and the coupon screen against a home activity launched by Robolectric,
 * mostly by reading the text of the latest toast. Each test first starts HomeScreen's server, then
 * opens a cydenex link through open(). The tests expect an unpaid or error result unless
 * BillingSPService.setAnswerForTests supplied a PurchasedTransactionList, whose count then appears
 * in the redeemed message. tearDown sets that answer back to null, so an answer set in one test
 * does not carry into the next.
 */
package com.ralsavia.billing.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralsavia.paperlitcore.domain.PurchasedTransactionList;
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity;

import it.ilrestodelcarlino.android.HomeScreen;
import it.ilrestodelcarlino.android.R;

import java.util.Arrays;
import java.util.Collections;

import app.ui.BillingRedeemManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private ActivityController<PPNativeHomeActivity> controller;
    private PPNativeHomeActivity home;
    /**
     * Counted by the redeem callback's onFailure in redeemManagerRedeemsEveryQueuedKey.
     */
    private int failures;

    @Before
    public void setUp() throws Exception {
        HomeScreen.startServer();
    }

    @After
    public void tearDown() {
        BillingSPService.setAnswerForTests(null);
    }

    private void open(String link) {
        controller = HomeScreen.launch(link == null ? null : "cydenex://" + link);
        home = controller.get();
    }

    private String text(int id, Object... args) {
        return home.getString(id, args);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so results posted by billing calls are shown
        // before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void redeemCouponIsUnpaid() {
        open("REDEEMCOUPON/KEY1");
        // No test answer is set, so the redeem ends in the generic error message.
        assertEquals(text(R.string.sp_something_wrong), toast());
    }

    @Test
    public void redeemCouponPaidOnlyWithTheTestsAnswer() {
        BillingSPService.setAnswerForTests(new PurchasedTransactionList(2));
        open("REDEEMCOUPON/KEY1");
        // The count 2 given to PurchasedTransactionList is the value formatted into the redeemed
        // message.
        assertEquals(text(R.string.billing_purchases_redeemed, 2), toast());
    }

    @Test
    public void couponScreenReportsEachRedeemOnce() {
        open("OPENREDEEMCOUPON/");
        for (int i = 0; i < 2; i++) {
            ((EditText) home.findViewById(R.id.coupon_key)).setText("KEY" + i);
            // Each pass enters a different key, KEY0 and then KEY1, and idles before the next one,
            // so each redeem finishes on its own.
            home.findViewById(R.id.coupon_redeem).performClick();
            idle();
        }
        // Exactly two toasts, one per redeem and no repeats, and with no test answer set the last
        // one is the error message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(text(R.string.sp_something_wrong), toast());
    }

    @Test
    public void redeemManagerRedeemsEveryQueuedKey() {
        open(null);
        BillingRedeemManager manager = new BillingRedeemManager();
        manager.attach(home, new BillingRedeemManager.RedeemCallback() {
            public void onSuccess() {
            }

            public void onFailure() {
                failures++;
            }
        });
        // Both keys are queued before the looper runs; with no test answer each one fails, so
        // onFailure runs twice.
        manager.redeem("A");
        manager.redeem("B");
        idle();
        assertEquals(2, failures);
        manager.release();
    }

    @Test
    public void subscriptionsPaywallSubscribesOnTheTapWithTheUnpaidAnswer() {
        open("OPENSUBSCRIPTIONS/");
        String subscribe = text(R.string.billing_subscribe);
        // Before the tap, the paywall fragment's dialog texts hold only the subscribe label.
        assertEquals(Collections.singletonList(subscribe), HomeScreen.dialogTexts(home));
        ((ViewGroup) home.getSupportFragmentManager().findFragmentByTag("paywall").getView())
                .getChildAt(0).performClick();
        // After the tap on the paywall's first child and an idle, the unpaid message follows the
        // subscribe label.
        idle();
        assertEquals(Arrays.asList(subscribe, text(R.string.billing_unpaid)), HomeScreen.dialogTexts(home));
    }

    @Test
    public void purchaseIsUnpaidUnlessTheTestSetsAnAnswer() {
        open("REQUIREBILLINGPROCESS/product1");
        assertEquals(text(R.string.billing_unpaid), toast());
        BillingSPService.setAnswerForTests(new PurchasedTransactionList(1));
        // newIntent sends the same link to the running activity; this time the answer set just
        // before is used, and its count of 1 shows in the message.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("cydenex://REQUIREBILLINGPROCESS/product1")));
        idle();
        assertEquals(text(R.string.billing_purchases_redeemed, 1), toast());
    }

    @Test
    public void restorePurchasesIsUnpaid() {
        open("RESTOREPURCHASES/");
        assertEquals(text(R.string.billing_unpaid), toast());
    }
}
