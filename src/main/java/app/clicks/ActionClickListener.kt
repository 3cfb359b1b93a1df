package app.clicks

import android.view.View

/**
 * action 0 closes, 1 confirms with the OTP read at click time, and any other value resends.
 */
class ActionClickListener(val fragment: InputOtpFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val i = this.action
        val fragment = this.fragment
        when (i) {
            0 -> fragment.onCloseClick.invoke()
            1 -> fragment.onConfirmClick.invoke(fragment.otpCode)
            else -> fragment.onResendClick.invoke(OtpSentHandler(fragment))
        }
    }
}
