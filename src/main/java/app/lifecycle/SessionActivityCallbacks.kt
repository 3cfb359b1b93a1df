/*
 * Counts started activities across the application and, when the app comes to the foreground
 * (count at zero), runs checks on the activity being started. In production configurations it asks
 * DeviceUtils for an integrity message and, if one is returned, posts a warning dialog and
 * schedules the task to finish. If cached account data has times, it fires an asynchronous token
 * status request through the AutenticacaoContract service, keeping the Retrofit instance and
 * service cached in the ApiClient. The counter is raised only after the checks, so they see the
 * count from before this start.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import api.ApiClient
import api.DeviceAuthenticator
import api.SilentCallback
import api.client.ApiConfig
import api.client.DeviceUtils
import api.client.DialogFactory
import app.errors.NullResponseException
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.service.AutenticacaoContract
import br.com.altelio.contadigital.ui.SplashScreenActivity
import br.com.altelio.contadigital.ui.cartao.CartaoSemearActivity
import br.com.altelio.contadigital.ui.cartao.DesbloqueioCartaoActivity
import br.com.altelio.contadigital.ui.home.perfil.HomePerfilActivity
import br.com.altelio.contadigital.ui.pix.cobrar.PixCobrar1StartActivity
import br.com.altelio.contadigital.ui.recarga.ListaFavoritosActivity

class SessionActivityCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Number of started but not yet stopped activities, exposed to Java as a plain field; zero
     * means nothing is visible.
     */
    @JvmField
    var activeCount = 0

    override fun onActivityStarted(activity: Activity) {
        // Device integrity check, shown as a warning dialog before restarting
        val isAbleToTestIt = activity !is SplashScreenActivity && activeCount == 0

        // Only the production and production lab configurations run the integrity check.
        if (isAbleToTestIt && (ApiConfig.current == ApiConfig.PRODUCTION || ApiConfig.current == ApiConfig.PRODUCTION_LAB)) {
            val integrityMessage = DeviceUtils.checkDeviceIntegrity(activity)
            if (null != integrityMessage) {
                //Aviso de erro
                DialogFactory.postDialog(activity as AppCompatActivity, R.mipmap.ic_aviso_amarelo,
                    activity.getString(R.string.sc_alert_title),
                    integrityMessage,
                    activity.getString(R.string.btnOk), false)
                // The app's task closes 2000 ms after the dialog is posted.
                Handler(Looper.getMainLooper()).postDelayed(activity::finishAffinity, 2000)
            }
        }

        // The token check also runs only on a return from zero, skipping the splash activity and
        // the five other listed activity types.
        if (activeCount == 0 && activity !is SplashScreenActivity && activity !is HomePerfilActivity && activity !is CartaoSemearActivity && activity !is DesbloqueioCartaoActivity && activity !is ListaFavoritosActivity && activity !is PixCobrar1StartActivity) {
            ApiClient.accountData?.let { accountData ->
                if (accountData.times != null) {
                    val authenticator = DeviceAuthenticator(activity as AppCompatActivity)
                    val apiClient = authenticator.apiClient
                    // Reuse the cached service or create it through Retrofit
                    val contract = if (apiClient.services.containsKey(AutenticacaoContract::class.java)) {
                        apiClient.services[AutenticacaoContract::class.java] as AutenticacaoContract
                    } else {
                        val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                        apiClient.retrofit = retrofit
                        // A null result from create ends the call with NullResponseException(0).
                        val service = retrofit.create(AutenticacaoContract::class.java) ?: throw NullResponseException(0)
                        apiClient.services[AutenticacaoContract::class.java] = service
                        service
                    }
                    // The request runs asynchronously, and its result goes to SilentCallback with
                    // the authenticator's context.
                    contract.getTokenStatus(ApiConfig.current.tokenStatusKey, ApiClient.uuid).enqueue(SilentCallback(authenticator.context))
                }
            }
        }

        // Android starts the next activity before stopping the previous one, so moving from A to B
        // goes 1→2→1 and never re-triggers the checks.
        activeCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // Stopping the last visible activity returns the count to 0, so the next start runs the
        // checks again.
        activeCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
