package br.com.altelio.contadigital.ui.novo_onboarding

import android.os.Bundle
import androidx.activity.viewModels
import app.options.OnboardingViewModel
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.onboarding.showGraph

/**
 * Second part of the account opening (nav_onboarding_parte2): address by CEP, its details, the
 * cell phone and its code. Opened with the extras "cpf" and "galtaLorToken" (the documents
 * token), which the address step copies into the patch.
 */
class OnboardingParte2Activity : BaseActivity() {

    val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_onboarding_host, null, false))
        if (savedInstanceState == null) {
            showGraph(R.xml.nav_onboarding_parte2)
        }
    }
}
