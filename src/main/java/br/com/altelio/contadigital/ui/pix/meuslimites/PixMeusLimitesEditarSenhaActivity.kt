/*
 * Confirms edited Pix limits with the user's password and submits them to the limit manager
 * service. onCreate restores the period and max limits from JSON intent extras.
 * onPasswordConfirmed, an override from BaseSenhaActivity, builds a PixEditLimitsRequestModel from
 * the password, auth data, the period and the two values carried in the intent, then posts it
 * asynchronously. The result and error callbacks each hold this activity. finish is overridden so
 * that closing clears the task and returns to PixMeusLimitesActivity.
 */
package br.com.altelio.contadigital.ui.pix.meuslimites

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import api.ApiClient
import api.PixMeusLimitesCallback
import app.pinentry.BaseSenhaActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PixEditLimitsRequestModel
import br.com.altelio.contadigital.model.response.PixLimitDayResponseModel
import br.com.altelio.contadigital.model.response.PixMaxLimitResponseModel
import br.com.altelio.contadigital.service.PixLimitManagerContract
import com.google.gson.Gson
import api.client.ApiConfig
import app.errors.NullResponseException
import app.pix.limits.AdjustLimitsResultCallback
import app.pix.limits.ShowAlertDialogCallback
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

class PixMeusLimitesEditarSenhaActivity : BaseSenhaActivity() {
    var dayLimit: PixLimitDayResponseModel? = null
    var maxLimit: PixMaxLimitResponseModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (headerBinding().titleView as TextView).text = getString(R.string.pix_meuslimites_title)

        // Missing or empty extras leave dayLimit and maxLimit null. With dayLimit null, the request
        // carries null product, period and hours.
        intent.getStringExtra("period").let { period ->
            if (!period.isNullOrEmpty()) {
                dayLimit = Gson().fromJson(period, PixLimitDayResponseModel::class.java) as PixLimitDayResponseModel?
            }
        }
        intent.getStringExtra("maxLimits").let { maxLimits ->
            if (!maxLimits.isNullOrEmpty()) {
                maxLimit = Gson().fromJson(maxLimits, PixMaxLimitResponseModel::class.java) as PixMaxLimitResponseModel?
            }
        }
    }

    /**
     * A missing extra defaults to 0.0, so without "maxLimitTransactionValue" the request sends a
     * transaction limit of 0.0.
     */
    override fun onPasswordConfirmed(senha: String, authType: Int, token: String) {
        val stepLimitTransactionValue =
            intent.getDoubleExtra("maxLimitTransactionValue", 0.0)
        val stepLimitPeriodValue = intent.getDoubleExtra("maxLimitPeriodValue", 0.0)
        // Values are positional: the password, then dayLimit's product ID, period and hours, then
        // the transaction value before the period value, then the auth type and token.
        val params = PixEditLimitsRequestModel(
            senha,
            dayLimit?.productId,
            dayLimit?.period,
            dayLimit?.initialHour,
            dayLimit?.finalHour,
            stepLimitTransactionValue,
            stepLimitPeriodValue,
            authType,
            token
        )

        // This is the same cached-service lookup as on the edit screen: reuse the contract from
        // serviceCache, or create it with Retrofit and store it there.
        val config = ApiConfig.current
        val apiClient = ApiClient(config.pixLimitManagerUrl, config.clientConfig)
        val cache: ConcurrentHashMap<Type, Any> = apiClient.serviceCache
        val contract = if (cache.containsKey(PixLimitManagerContract::class.java)) {
            cache[PixLimitManagerContract::class.java] as PixLimitManagerContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            val service: PixLimitManagerContract = retrofit.create(PixLimitManagerContract::class.java)
                ?: throw NullResponseException(0)
            cache[PixLimitManagerContract::class.java] = service
            service
        }

        // AdjustLimitsResultCallback receives the period value first and the transaction value
        // last, the reverse of their order in the request.
        val callback = PixMeusLimitesCallback(
            AdjustLimitsResultCallback(stepLimitPeriodValue, this, stepLimitTransactionValue),
            ShowAlertDialogCallback(this),
            this
        )
        // refreshToken and the account ID are forced with !!, so missing session data throws
        // NullPointerException before the request is queued.
        contract.postAdjustLimits(
            ApiConfig.current.applicationClientId,
            ApiClient.refreshToken!!,
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id!!,
            params
        ).enqueue(callback)
    }

    /**
     * Every finish() call, including any made from the callbacks, clears this activity and those
     * below it in the task. It then reopens PixMeusLimitesActivity for dayLimit's productId, which is
     * null if dayLimit was never loaded.
     */
    override fun finish() {
        val intent = Intent(this, PixMeusLimitesActivity::class.java)
        intent.putExtra("product", dayLimit?.productId)
        finishAffinity()
        startActivity(intent)
    }
}
