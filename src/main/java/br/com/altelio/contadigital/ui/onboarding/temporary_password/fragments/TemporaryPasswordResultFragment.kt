package br.com.altelio.contadigital.ui.onboarding.temporary_password.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import api.DeviceAuthenticator
import app.clicks.BaseNotificationFragment
import app.options.OnboardingViewModel
import br.com.altelio.contadigital.R

/**
 * Last step: the new passwords are set. The button registers the push token and opens the
 * password keypad of the account (AccessAccountAction), or the splash when that fails.
 */
class TemporaryPasswordResultFragment : BaseNotificationFragment() {

    val viewModel: OnboardingViewModel by activityViewModels()

    override val titleRes: Int
        get() = R.string.no_tp_result_success

    override val subtitleRes: Int
        get() = R.string.no_tp_result_message

    override val imageRes: Int
        get() = R.mipmap.img_sucesso

    override val onButtonClick: () -> Any
        get() = {
            DeviceAuthenticator(requireActivity() as AppCompatActivity)
                .fetchFcmToken(AccessAccountAction(this), RestartSplashAction(this))
        }
}
