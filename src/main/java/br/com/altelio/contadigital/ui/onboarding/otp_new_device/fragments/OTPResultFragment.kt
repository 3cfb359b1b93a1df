/*
 * Success screen at the end of the new-device onboarding flow. Both its subtitle and its button
 * branch on the shared view model's isRetryPending. When it is set, the button opens
 * TemporaryPasswordActivity with the login attributes and clears the task. Otherwise it calls
 * fetchFcmToken, passing OTPResultAccessAccountAction and, as the Exception-taking handler,
 * OTPResultSplashRedirect.
 */
package br.com.altelio.contadigital.ui.onboarding.otp_new_device.fragments

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import api.DeviceAuthenticator
import app.clicks.BaseNotificationFragment
import app.options.OnboardingViewModel
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.onboarding.temporary_password.TemporaryPasswordActivity
import com.google.gson.Gson

class OTPResultFragment() : BaseNotificationFragment(){
    override val titleRes = R.string.no_tp_result_success
    /**
     * This is a getter, so isRetryPending is read at each access rather than once when the
     * fragment is constructed.
     */
    override val subtitleRes: Int
        get() = if (viewModel.isRetryPending) R.string.new_onboarding_new_device_otp_insert_new_pwd else R.string.otp_message_go_on
    override val imageRes = R.mipmap.img_sucesso
    override val onButtonClick = {
        if (viewModel.isRetryPending) {
            val intent = Intent(requireContext(), TemporaryPasswordActivity::class.java)
            intent.apply {
                putExtra("cpf", viewModel.loginAttributes.cpf)
                putExtra("nickname", viewModel.loginAttributes.nickname)
                putExtra("account", viewModel.loginAttributes.account)
                // The device object is serialized to a JSON string with Gson so it fits in a
                // string extra.
                putExtra("device", Gson().toJson(viewModel.loginAttributes.device))
            }
            startActivity(intent)
            requireActivity().finishAffinity()
        } else {
            DeviceAuthenticator(requireActivity() as AppCompatActivity).fetchFcmToken(OTPResultAccessAccountAction(this@OTPResultFragment),OTPResultSplashRedirect(this@OTPResultFragment))
        }
    }
    /**
     * activityViewModels shares one OnboardingViewModel across the activity's fragments, so flags
     * other screens set, such as isRetryPending, are visible here.
     */
    val viewModel: OnboardingViewModel by activityViewModels()
}
