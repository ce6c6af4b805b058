package app.deeplink

import androidx.fragment.app.FragmentActivity
import app.ui.BillingRedeemManager

class RedeemCouponCommand(activity: FragmentActivity?, action: String?) : DeepLinkCommand(activity, action) {

    override fun execute() {
        val redeemManager = BillingRedeemManager()
        // The manager shows the result itself; it is released once the result is in.
        redeemManager.attach(activity, object : BillingRedeemManager.RedeemCallback {
            override fun onSuccess() = redeemManager.release()

            override fun onFailure() = redeemManager.release()
        })
        redeemManager.redeem(action?.trim('/'))
    }
}
