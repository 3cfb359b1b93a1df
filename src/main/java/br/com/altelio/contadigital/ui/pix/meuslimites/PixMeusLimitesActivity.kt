/*
 * Shows the Pix limits screen for one product. onCreate inflates the layout and picks PIX or PIT
 * from the "product" intent extra. It then wires the header icon and the edit button to option
 * listeners, and posts a delayed action. Finally it requests the limits through a cached
 * PixLimitManagerContract service, and the asynchronous result goes to PixLimitsCallback along
 * with a refresh action and a loaded callback. The back key reuses the header icon's click
 * handling.
 */
package br.com.altelio.contadigital.ui.pix.meuslimites

import android.content.Intent
import android.os.Bundle
import api.ApiClient
import api.client.ApiConfig
import api.PixLimitsCallback
import app.binding.ActivityPixMeusLimitesBinding
import app.errors.NullResponseException
import app.pinentry.BaseActivity2
import app.pix.limits.DelayedRefreshAction
import app.pix.limits.PixLimitsDelayedAction
import app.pix.limits.PixLimitsLoadedCallback
import app.pix.limits.PixLimitsOptionsClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PixProductsEnum
import br.com.altelio.contadigital.model.response.PixLimitDayResponseModel
import br.com.altelio.contadigital.model.response.PixLimitsResponseModel
import br.com.altelio.contadigital.service.PixLimitManagerContract
import br.com.altelio.contadigital.ui.pix.BrinoRoActivity

class PixMeusLimitesActivity : BaseActivity2() {

    lateinit var binding: ActivityPixMeusLimitesBinding

    /**
     * All four fields start as null; productType is set in onCreate before the request is sent.
     */
    var productType: PixProductsEnum? = null
    var limits: PixLimitsResponseModel? = null
    var dayLimits: PixLimitDayResponseModel? = null
    var nightLimits: PixLimitDayResponseModel? = null

    override fun useTransparentStatusBar(): Boolean = false

    override fun useLightStatusBar(): Boolean = false

    /**
     * If this activity is the task root, BrinoRoActivity is started before finishing, so closing
     * this screen does not leave the task without an activity.
     */
    class FinishTaskAction(private val activity: PixMeusLimitesActivity) : () -> Unit {
        override fun invoke() {
            if (activity.isTaskRoot)
                activity.startActivity(Intent(activity, BrinoRoActivity::class.java))
            activity.finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPixMeusLimitesBinding.inflate(layoutInflater)

        setContentView(binding.root)

        headerBinding().titleView.text = getString(R.string.pix_meuslimites_title)

        // Only an exact match with PixProductsEnum.PIX.value selects PIX; a null, empty or unknown
        // extra falls back to PIT, for example "" gives PIT.
        intent.getStringExtra("product").let {
            when {
                it.isNullOrEmpty() -> {
                    productType = PixProductsEnum.PIT
                    binding.tvTexto1.text = getString(R.string.pix_meuslimites_texto_subtitle_pit)
                }

                PixProductsEnum.PIX.value == it -> {
                    productType = PixProductsEnum.PIX
                    binding.tvTexto1.text = getString(R.string.pix_meuslimites_texto_subtitle_pix)
                }

                else -> {
                    productType = PixProductsEnum.PIT
                    binding.tvTexto1.text = getString(R.string.pix_meuslimites_texto_subtitle_pit)
                }
            }
        }

        val refreshAction = DelayedRefreshAction(activity = this)
        val loadedCallback = PixLimitsLoadedCallback(activity = this)
        val action = PixLimitsDelayedAction(this, 0)
        // Posting to the root view runs the action on the main thread after the current message,
        // so it runs only after onCreate has returned.
        binding.root.post(action)

        // The index tells the shared listener type which control was tapped: 0 for the header
        // icon, 1 for the edit button.
        headerBinding().imageView.setOnClickListener(PixLimitsOptionsClickListener(this, 0))
        binding.btEditarLimite.setOnClickListener(PixLimitsOptionsClickListener(this, 1))

        val apiConfig = ApiConfig.current
        val apiClient = ApiClient(apiConfig.pixLimitManagerUrl, apiConfig.accept)
        val serviceCache = apiClient.serviceCache
        // Reuse the cached service instance, or create it through the (lazily built) Retrofit client
        val pixLimitManager: PixLimitManagerContract =
            if (serviceCache.containsKey(PixLimitManagerContract::class.java)) {
                serviceCache[PixLimitManagerContract::class.java] as PixLimitManagerContract
            } else {
                // The Retrofit instance is built only when absent and then stored on the client,
                // so later service lookups reuse it.
                val retrofit = apiClient.retrofit ?: apiClient.buildRetrofit()
                apiClient.retrofit = retrofit
                val created = retrofit.create(PixLimitManagerContract::class.java)
                    ?: throw NullResponseException(0)
                serviceCache[PixLimitManagerContract::class.java] = created
                created
            }

        // The when block above always assigns productType, so this non-null assertion cannot fail.
        val product = productType!!
        val clientName = apiConfig.applicationClientName
        val correlationId = ApiClient.correlationId
        val accountId = ApiClient.accountData?.id
        // The session, correlation and account values must be set before this screen opens; if any
        // is null, the !! assertions throw NullPointerException.
        val sessionId = ApiClient.sessionId!!
        // clientName is sent twice, in the first and third arguments; enqueue runs the request
        // asynchronously.
        pixLimitManager.getLimits(
            clientName,
            correlationId!!,
            clientName,
            sessionId,
            accountId!!,
            product.value
        ).enqueue(PixLimitsCallback(this, refreshAction, loadedCallback))

    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back is routed through the header icon's listener, so pressing back does the same thing
        // as tapping that icon.
        headerBinding().imageView.performClick()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
