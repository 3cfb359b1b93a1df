package br.com.altelio.contadigital.ui.novo_onboarding

import android.os.Bundle
import app.listeners2.ActionClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

/**
 * The documents and selfie were sent. The button goes on to the second part of the account
 * opening (ActionClickListener 5), with the "cpf" and "galtaLorToken" extras.
 */
class OnboardingFimSDKActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showEndScreen(this, R.string.onboarding_fim_sdk_title, R.string.onboarding_fim_sdk_message,
            R.mipmap.img_sucesso, ActionClickListener(this, 5))
    }
}
