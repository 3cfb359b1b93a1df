/*
 * Finishes a limit change once the user has confirmed their password. onCreate reads the
 * day-period limit and the max limits from JSON intent extras into fields. onPasswordConfirmed
 * combines the password, kind and token with that period's identifiers and two amounts from the
 * intent, then posts the result asynchronously. finish is overridden, so any call to finish,
 * including one made from a callback, clears the task and opens the trusted-accounts list.
 */
package br.com.altelio.contadigital.ui.pix.confiaveis

import android.content.Intent
import android.os.Bundle

import api.ApiClient
import api.PixMeusLimitesCallback
import api.client.ApiConfig
import app.errors.NullResponseException
import app.pinentry.BaseSenhaActivity

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PixProductsEnum
import br.com.altelio.contadigital.enums.TipoConfiaveisPeriodoEnum
import br.com.altelio.contadigital.model.request.PixEditLimitsRequestModel
import br.com.altelio.contadigital.model.response.PixLimitDayResponseModel
import br.com.altelio.contadigital.model.response.PixMaxLimitResponseModel
import br.com.altelio.contadigital.service.PixLimitManagerContract

import com.google.gson.Gson

import pix.trusted.AdjustedLimitsHandler
import pix.trusted.ShowPasswordErrorAlertAction

class PixConfiaveisLimitesEditarSenhaActivity : BaseSenhaActivity() {

    var dayLimit: PixLimitDayResponseModel? = null
    var maxLimits : PixMaxLimitResponseModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        headerBinding().titleView.text =
            getString(R.string.confiaveis_activity_title)

        val typeValue = intent.getStringExtra("product")

        // Same product rule as the editing screen, but kept as a local variable.
        var product: PixProductsEnum? = null
        typeValue?.let {
            if (it.isNotEmpty()) {
                if (PixProductsEnum.CTC.value == it) {
                    product = PixProductsEnum.CTC
                }
            }
        }

        if (intent.extras?.get("periodoSelecionado")!=null){
            val periodo = (intent.extras?.get("periodoSelecionado") as TipoConfiaveisPeriodoEnum)
        }

        // The "period" extra is a JSON PixLimitDayResponseModel; malformed JSON makes Gson throw,
        // and a missing or empty extra leaves dayLimit null.
        val period = intent.getStringExtra("period")
        if (!period.isNullOrEmpty()) {
            dayLimit = Gson().fromJson(period, PixLimitDayResponseModel::class.java) as PixLimitDayResponseModel?
        }

        val limits = intent.getStringExtra("maxLimits")
        if (!limits.isNullOrEmpty()) {
            maxLimits = Gson().fromJson(limits, PixMaxLimitResponseModel::class.java) as PixMaxLimitResponseModel?
        }
    }

    /**
     * finishAffinity closes this activity and the ones beneath it in the task that share its
     * affinity, so the list activity started next has no previous screen to go back to.
     */
    override fun finish() {
        finishAffinity()
        startActivity(Intent(this, ContasConfiaveisListaActivity::class.java))
    }

    override fun onPasswordConfirmed(senha: String, kind: Int, token: String) {
        // Both amounts default to 0.0 when their extra is missing, and that 0.0 is sent as it is
        // in the request.
        val maxLimitValue = intent.getDoubleExtra(
            "maxLimitTransactionValue",
            0.0
        )
        val maxPeriodValue = intent.getDoubleExtra(
            "maxLimitPeriodValue",
            0.0
        )

        // Arguments are positional; when dayLimit is null, the product ID, period and both hours
        // are all sent as null.
        val request = PixEditLimitsRequestModel(
            senha,
            dayLimit?.productId,
            dayLimit?.period,
            dayLimit?.initialHour,
            dayLimit?.finalHour,
            maxLimitValue,
            maxPeriodValue,
            kind,
            token
        )

        val apiClient = ApiClient(
            ApiConfig.current.pixLimitManagerUrl,
            ApiConfig.current.accept
        )
        val services = apiClient.services
        // Reaproveita o serviço já criado ou cria um novo pelo Retrofit
        val service = if (services.containsKey(PixLimitManagerContract::class.java)) {
            services[PixLimitManagerContract::class.java] as PixLimitManagerContract
        } else {
            val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
            apiClient.retrofit = retrofit
            val created = retrofit.create(PixLimitManagerContract::class.java)
                ?: throw NullResponseException(0)
            services[PixLimitManagerContract::class.java] = created
            created
        }
        // The handler receives the same two amounts that were sent, and a separate action for the
        // password-error alert is passed along with the activity.
        service
            .postAdjustLimits(
                ApiConfig.current.applicationClientId,
                ApiClient.accessToken!!,
                ApiConfig.current.applicationClientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id!!,
                request
            ).enqueue(
                PixMeusLimitesCallback(
                    AdjustedLimitsHandler(
                            activity = this,
                            maxLimitPeriodValue = maxPeriodValue,
                            maxLimitTransactionValue = maxLimitValue,
                        ),
                    ShowPasswordErrorAlertAction(activity = this),
                    this
                )
            )
    }

}
