package br.com.altelio.contadigital.ui.onboarding.otp_new_device

import android.os.Bundle
import androidx.activity.viewModels
import app.options.OnboardingViewModel
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.onboarding.loginAttributes
import br.com.altelio.contadigital.ui.onboarding.showGraph

/**
 * Confirms a new phone by SMS code when the login finds another device registered
 * (nav_otp_new_device). Opened with the extras "cpf", "nickname", "account" and "device".
 */
class OTPNewDeviceActivity : BaseActivity() {

    val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_onboarding_host, null, false))
        viewModel.loginAttributes = loginAttributes()
        if (savedInstanceState == null) {
            showGraph(R.xml.nav_otp_new_device)
        }
    }
}
