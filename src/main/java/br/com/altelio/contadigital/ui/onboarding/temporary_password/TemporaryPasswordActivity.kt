package br.com.altelio.contadigital.ui.onboarding.temporary_password

import android.os.Bundle
import androidx.activity.viewModels
import app.options.OnboardingViewModel
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.onboarding.loginAttributes
import br.com.altelio.contadigital.ui.onboarding.showGraph

/**
 * Replaces the temporary password: access password, then the transaction password
 * (nav_temporary_password). Opened with the extras "cpf", "nickname", "account" and "device" (the
 * device model as JSON).
 */
class TemporaryPasswordActivity : BaseActivity() {

    val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_onboarding_host, null, false))
        viewModel.loginAttributes = loginAttributes()
        if (savedInstanceState == null) {
            showGraph(R.xml.nav_temporary_password)
        }
    }
}
