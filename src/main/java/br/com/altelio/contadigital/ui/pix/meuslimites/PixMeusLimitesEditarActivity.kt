package br.com.altelio.contadigital.ui.pix.meuslimites

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.ApiClient
import api.PixMaxLimitCallback
import app.pinentry.BaseActivity2
import binding.HeaderBinding
import binding.HeaderItemsBinding
import app.binding.OtpFormBinding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PixProductsEnum
import br.com.altelio.contadigital.model.response.PixLimitDayResponseModel
import br.com.altelio.contadigital.model.response.PixMaxLimitResponseModel
import br.com.altelio.contadigital.service.PixLimitManagerContract
import com.google.gson.Gson
import api.client.ApiConfig
import api.client.CurrencyTextWatcher
import app.errors.NullResponseException
import app.pix.limits.EditLimitsClickListener
import app.pix.limits.MaxLimitsLoadedCallback
import app.listeners2.ActivityViewSetupTask
import app.security2.ViewFinder
import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Screen for editing one Pix limit. It reads the period and product from the intent and requests
 * the maximum limits for that product.
 */
class PixMeusLimitesEditarActivity : BaseActivity2() {
    lateinit var binding: OtpFormBinding

    var productType: PixProductsEnum? = null
    var limits: PixLimitDayResponseModel? = null
    var dayLimits: PixMaxLimitResponseModel? = null

    override fun isBottomNavVisible() = false

    override fun isDrawerEnabled() = false

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.activity_pix_meus_limites_editar, null, false)

        // Sem uma view obrigatória no layout, falha com o nome do recurso ausente
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every lookup below must succeed or onCreate stops with the missing resource name. Some
        // views are only checked for presence and never kept.
        val ajustarButton = ViewFinder.findChildViewById(R.id.btAjustar, view) as Button?
            ?: missingView(R.id.btAjustar)
        val cancelarButton = ViewFinder.findChildViewById(R.id.btCancelar, view) as Button?
            ?: missingView(R.id.btCancelar)
        if (ViewFinder.findChildViewById(R.id.clAviso, view) as ConstraintLayout? == null) {
            missingView(R.id.clAviso)
        }
        if (ViewFinder.findChildViewById(R.id.clConteudoLayout, view) as ConstraintLayout? == null) {
            missingView(R.id.clConteudoLayout)
        }
        val mainCardBody = ViewFinder.findChildViewById(R.id.clMainCardBody, view) as NestedScrollView?
            ?: missingView(R.id.clMainCardBody)
        // The root view is passed twice to OtpFormBinding, in the first and fifth positions.
        val layout = view as ConstraintLayout
        if (ViewFinder.findChildViewById(R.id.clPeriodo, view) as ConstraintLayout? == null) {
            missingView(R.id.clPeriodo)
        }
        if (ViewFinder.findChildViewById(R.id.clTransacao, view) as ConstraintLayout? == null) {
            missingView(R.id.clTransacao)
        }
        val valorPeriodo = ViewFinder.findChildViewById(R.id.etValorPeriodo, view) as EditText?
            ?: missingView(R.id.etValorPeriodo)
        val valorTransacao = ViewFinder.findChildViewById(R.id.etValorTransacao, view) as EditText?
            ?: missingView(R.id.etValorTransacao)
        if (ViewFinder.findChildViewById(R.id.ivAviso, view) as AppCompatImageView? == null) {
            missingView(R.id.ivAviso)
        }
        val cabecalho = ViewFinder.findChildViewById(R.id.layCabecalho, view) as View?
            ?: missingView(R.id.layCabecalho)
        HeaderBinding.bind(cabecalho)
        val itensCabecalho = ViewFinder.findChildViewById(R.id.layItensCabecalho, view) as View?
            ?: missingView(R.id.layItensCabecalho)
        HeaderItemsBinding.bind(itensCabecalho)
        val texto1 = ViewFinder.findChildViewById(R.id.tvTexto1, view) as TextView?
            ?: missingView(R.id.tvTexto1)
        if (ViewFinder.findChildViewById(R.id.tvTexto2, view) as TextView? == null) {
            missingView(R.id.tvTexto2)
        }
        if (ViewFinder.findChildViewById(R.id.tvTxtPeriodo1, view) as TextView? == null) {
            missingView(R.id.tvTxtPeriodo1)
        }
        val txtPeriodo2 = ViewFinder.findChildViewById(R.id.tvTxtPeriodo2, view) as TextView?
            ?: missingView(R.id.tvTxtPeriodo2)
        if (ViewFinder.findChildViewById(R.id.tvTxtTransacao1, view) as TextView? == null) {
            missingView(R.id.tvTxtTransacao1)
        }
        val txtTransacao2 = ViewFinder.findChildViewById(R.id.tvTxtTransacao2, view) as TextView?
            ?: missingView(R.id.tvTxtTransacao2)

        // The argument order must match the OtpFormBinding constructor. Several arguments share a
        // type (two Buttons, two EditTexts, three TextViews), so a swap still compiles.
        this.binding = OtpFormBinding(
            layout,
            ajustarButton,
            cancelarButton,
            mainCardBody,
            layout,
            valorPeriodo,
            valorTransacao,
            texto1,
            txtPeriodo2,
            txtTransacao2,
            1
        )
        setContentView(layout)
        (toolbarBinding().title as TextView).text = getString(R.string.pix_meuslimites_title)
        // Get Params
        val period = intent.getStringExtra("period")
        // If "period" is absent or empty, limits stays null and the hint below prints "null" for
        // the period.
        if (!period.isNullOrEmpty()) {
            limits = Gson().fromJson(period, PixLimitDayResponseModel::class.java) as PixLimitDayResponseModel?
        }
        val product = intent.getStringExtra("product")
        // Anything other than exactly PIX's value, including a missing extra, falls back to PIT.
        // That means productType is never null after this line.
        productType = if (!product.isNullOrEmpty() && PixProductsEnum.PIX.value == product) {
            PixProductsEnum.PIX
        } else {
            PixProductsEnum.PIT
        }
        binding.hintView.text = String.format(
            "Editar limite %s %s",
            productType?.value,
            limits?.period?.lowercase(Locale.getDefault())
        )
        binding.contentLayout.post(ActivityViewSetupTask(this, 21))

        toolbarBinding().backButton.setOnClickListener(EditLimitsClickListener(this, 0))
        binding.cancelButton.setOnClickListener(EditLimitsClickListener(this, 1))
        binding.confirmButton.setOnClickListener(EditLimitsClickListener(this, 2))

        // Both amount fields are formatted as currency while the user types.
        binding.firstDigitInput.addTextChangedListener(CurrencyTextWatcher(binding.firstDigitInput, null))
        binding.secondDigitInput.addTextChangedListener(CurrencyTextWatcher(binding.secondDigitInput, null))

        val config = ApiConfig.current
        val apiClient = ApiClient(config.baseUrl, config.clientConfig)
        val cache: ConcurrentHashMap<Type, Any> = apiClient.serviceCache
        // A service already cached under the interface type is reused. Otherwise Retrofit is built
        // only if the client has none, stored on the client, and the created service is cached for
        // later calls.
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

        val callback = PixMaxLimitCallback(
            MaxLimitsLoadedCallback(this),
            this,
        )
        // refreshToken and the account id must already be set, or !! throws here.
        // applicationClientId is sent in both the first and third positions.
        contract.getMaxLimits(
            ApiConfig.current.applicationClientId,
            ApiClient.refreshToken!!,
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id!!,
            productType!!.value
        ).enqueue(callback)
    }

    // Voltar usa o mesmo tratamento do botão de voltar do cabeçalho
    override fun onBackPressed() {
        toolbarBinding().backButton.performClick()
    }
}
