package app.clicks

import android.view.View

/**
 * action 0 closes, 1 confirms with the OTP id of the last request (the typed code is read by the
 * verifier), and any other value resends.
 */
class ActionClickListener(val fragment: InputOtpFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val i = this.action
        val fragment = this.fragment
        when (i) {
            0 -> fragment.exitAction.invoke()
            1 -> fragment.otpVerifier.invoke(fragment.otpId)
            else -> fragment.otpRequester.invoke(InputOtpFragment.OtpSentHandler(fragment))
        }
    }
}
