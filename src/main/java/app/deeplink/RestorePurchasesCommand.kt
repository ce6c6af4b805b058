/*
 * Deep-link command that shows the restore answer and then asks the home activity's billing
 * service to restore purchases; it acts only when the activity is a PPNativeHomeActivity.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import app.billing.BillingHelper
import com.ralsavia.billing.services.BillingSPService
import com.ralsavia.paperlitsp.presentation.view.activity.PPNativeHomeActivity

class RestorePurchasesCommand(activity: FragmentActivity?) : DeepLinkCommand(activity, null) {

    override fun execute() {
        // Nothing is restored while the home's billing service is not connected.
        val service = (activity as? PPNativeHomeActivity)?.billingService ?: return
        BillingHelper.showAnswer(activity, BillingSPService.ACTION_RESTORE)
        service.restorePurchases()
    }
}
