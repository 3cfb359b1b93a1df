package app.home.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.service.AccessControlContract
import br.com.altelio.contadigital.ui.AtendimentoActivity
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity
import br.com.altelio.contadigital.ui.acesso.LoginNovidadeActivity
import br.com.altelio.contadigital.ui.home.HomeActivity
import api.AccessControlCallback2
import api.ApiClient
import api.client.AccountHelper
import api.client.ApiConfig
import api.client.DeviceUtils
import app.errors.NullResponseException

/**
 * Custom [View.OnClickListener] class to control the actions of clicking on elements of the prelogged home site screen.
 */
class HomeClickListener(private val homeActivity: HomeActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(sender: View?) {
        // Action 0 requests the balance profile, 1 opens login and 2 the assistance screen. Any
        // other value, including negative ones, starts the chat.
        when (action) {
            0 -> getBalance()
            1 -> login()
            2 -> goToAtendimento()
            else -> startChatSuperDigital()
        }
    }

    /**
     * Requests the access control profile for a user who is not logged in.
     */
    private fun getBalance() {
        val config = ApiConfig.session
        val apiClient = ApiClient(config.baseUrl, config.clientSettings)
        val successAction = HomeActivity.ProfileSuccessAction(homeActivity)
        // Reuses a cached service instance or creates and caches a new one.
        val services = apiClient.services
        val service: AccessControlContract
        if (services.containsKey(AccessControlContract::class.java)) {
            service = services[AccessControlContract::class.java] as AccessControlContract
        } else {
            // The Retrofit instance is built at most once per client and stored back on it, so
            // later service lookups through this client reuse it.
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            // A null from create becomes NullResponseException(0), so the request is never sent
            // without a service.
            service = retrofit.create(AccessControlContract::class.java) ?: throw NullResponseException(0)
            services[AccessControlContract::class.java] = service
        }
        service.profileAccessControlNoLogged(ApiConfig.session.deviceId)
                .enqueue(AccessControlCallback2(successAction, null, homeActivity))
    }

    /**
     * Method that handles the navigation to the access screen.
     */
    private fun login() {
        // A missing preference also fails this check. The first tap shows the news screen and sets
        // the flag to "1", so later taps go straight to the account screen. This only works if
        // getPreference reads the storage_arquivo file that is written below.
        if (DeviceUtils.getPreference(homeActivity, homeActivity.getString(R.string.storage_novo_login)) == "1") {
            homeActivity.startActivity(Intent(homeActivity, AcessarContaActivity::class.java))
        } else {
            val key = homeActivity.getString(R.string.storage_novo_login)
            val editor = homeActivity.getSharedPreferences(homeActivity.getString(R.string.storage_arquivo), Context.MODE_PRIVATE).edit()
            editor.putString(key, "1")
            editor.apply()
            homeActivity.startActivity(Intent(homeActivity, LoginNovidadeActivity::class.java))
        }
    }

    /**
     * Method that handles go to the ask for assistance screen.
     */
    private fun goToAtendimento() {
        homeActivity.startActivity(Intent(homeActivity, AtendimentoActivity::class.java))
    }

    /**
     * Method that handles the call to start the chat.
     */
    private fun startChatSuperDigital() {
        AccountHelper(homeActivity).startChat("a2l0ZWk6MTg3ZDRiNDYtNGMyNy00YWRlLWIxMzQtOWNmMWJmMDFhMTM3")
    }
}
