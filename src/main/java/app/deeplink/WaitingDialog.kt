/*
 * Progress dialog used by the SSO commands, showing a please-wait message.
 */
package app.deeplink

import com.ralsavia.paperlitsp.presentation.view.fragment.BaseDialogFragment
import it.ilrestodelcarlino.android.R

class WaitingDialog : BaseDialogFragment() {

    /**
     * Falls back to an empty string when there is no activity, since requireActivity would throw.
     */
    override fun getProgressMessage(): String = if (activity != null) {
        requireActivity().getString(R.string.sp_please_wait)
    } else {
        ""
    }
}
