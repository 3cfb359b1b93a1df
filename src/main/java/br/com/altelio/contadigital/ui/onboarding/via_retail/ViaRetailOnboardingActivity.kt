package br.com.altelio.contadigital.ui.onboarding.via_retail

import android.os.Bundle
import androidx.activity.viewModels
import app.options.OnboardingViewModel
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.onboarding_request.RetailOnboardingDataRequestModel
import br.com.altelio.contadigital.ui.onboarding.loginAttributes
import br.com.altelio.contadigital.ui.onboarding.showGraph
import com.google.gson.Gson

/**
 * Onboarding of a customer pre-registered at a retailer (nav_via_retail): SMS code, selfie match,
 * e-mail check and the two passwords. Opened with the extras "cpf", "nickname", "account",
 * "device" and "retailOnboardingData" (the last two as JSON).
 */
class ViaRetailOnboardingActivity : BaseActivity() {

    val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_onboarding_host, null, false))
        viewModel.loginAttributes = loginAttributes()
        viewModel.retailOnboardingData = Gson().fromJson(
            intent.getStringExtra("retailOnboardingData"),
            RetailOnboardingDataRequestModel::class.java
        )
        if (savedInstanceState == null) {
            showGraph(R.xml.nav_via_retail)
        }
    }
}
