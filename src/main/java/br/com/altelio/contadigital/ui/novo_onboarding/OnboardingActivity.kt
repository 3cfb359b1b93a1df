package br.com.altelio.contadigital.ui.novo_onboarding

import android.os.Bundle
import androidx.activity.viewModels
import app.options.OnboardingViewModel
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.onboarding.showGraph

/**
 * First part of the account opening (nav_onboarding_parte1): CPF and birth date, personal data,
 * profession and income, e-mail and its code. The documents and selfie come next
 * (OnboardingFimParte1Activity), then OnboardingParte2Activity.
 */
class OnboardingActivity : BaseActivity() {

    val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_onboarding_host, null, false))
        if (savedInstanceState == null) {
            showGraph(R.xml.nav_onboarding_parte1)
        }
    }
}
