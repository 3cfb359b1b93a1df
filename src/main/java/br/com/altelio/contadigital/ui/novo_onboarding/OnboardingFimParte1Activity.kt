package br.com.altelio.contadigital.ui.novo_onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.document.ConfigCallback
import app.listeners2.ActionClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

/**
 * End of the first part of the account opening: the button starts the document and selfie
 * capture (ActionClickListener 3); the capture's token goes on to OnboardingFimSDKActivity with
 * the "cpf" extra this screen got.
 */
class OnboardingFimParte1Activity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showEndScreen(this, R.string.onboarding_fim_parte1_title, R.string.onboarding_fim_parte1_message,
            R.mipmap.img_sucesso, ActionClickListener(this, 3))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ConfigCallback.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val intent = Intent(this, OnboardingFimSDKActivity::class.java)
            intent.putExtra("cpf", this.intent.getStringExtra("cpf"))
            intent.putExtra("galtaLorToken", data?.getStringExtra("galtalor_token"))
            startActivity(intent)
            finish()
        }
    }
}
