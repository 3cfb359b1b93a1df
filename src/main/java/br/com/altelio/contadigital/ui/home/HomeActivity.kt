package br.com.altelio.contadigital.ui.home

import android.content.Intent
import android.os.Bundle
import app.accesscontrol.AccessControlManager
import app.home.listeners.HomeClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.AccessControlResponseModel
import br.com.altelio.contadigital.ui.novo_onboarding.OnboardingActivity

/**
 * Pre-login home: log in, open an account, help and chat. On opening it loads the access-control profile of a user
 * who is not logged in, which decides the modules the app lets through.
 */
class HomeActivity : BaseActivity() {

    /**
     * Keeps the access-control list the server answered.
     */
    class ProfileSuccessAction(private val activity: HomeActivity) : (ArrayList<AccessControlResponseModel>) -> Unit {
        override fun invoke(response: ArrayList<AccessControlResponseModel>) {
            AccessControlManager.updateAccessControls(response)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findViewById<android.view.View>(R.id.btEntrar).setOnClickListener(HomeClickListener(this, 1))
        // The account opening's first part; nothing else in the app leads to it.
        findViewById<android.view.View>(R.id.btAbrirConta).setOnClickListener { startActivity(Intent(this, OnboardingActivity::class.java)) }
        findViewById<android.view.View>(R.id.clAtendimento).setOnClickListener(HomeClickListener(this, 2))
        findViewById<android.view.View>(R.id.clChat).setOnClickListener(HomeClickListener(this, 3))
        HomeClickListener(this, 0).onClick(null)
    }
}
