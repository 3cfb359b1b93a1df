/*
 * Shows the form for editing the Pix limit of one period and loads the account's maximum limits
 * for the chosen product. onCreate inflates the layout, checks that every required view exists and
 * wraps the needed ones in OtpFormBinding. It then reads the period JSON and product name from the
 * intent to fill dayLimit, productType and the hint text. Next it wires click listeners and
 * currency watchers, and finally requests the max limits through PixLimitManagerContract, with the
 * asynchronous result going to PixMaxLimitCallback. Back presses are routed through the header
 * image's click handler.
 */
package br.com.altelio.contadigital.ui.pix.meuslimites

import androidx.viewbinding.ViewBindings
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
import java.lang.reflect.Type
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class PixMeusLimitesEditarActivity : BaseActivity2() {
    lateinit var binding: OtpFormBinding

    /**
     * Set in onCreate to either PIX or PIT, so it is non-null afterwards; the max-limits request
     * relies on that with !!.
     */
    var productType: PixProductsEnum? = null
    /**
     * Parsed from the "period" JSON extra; it stays null when that extra is missing or empty.
     */
    var dayLimit: PixLimitDayResponseModel? = null
    var maxLimit: PixMaxLimitResponseModel? = null

    override fun useTransparentStatusBar() = false

    override fun useLightStatusBar() = false

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val view = layoutInflater.inflate(R.layout.activity_pix_meus_limites_editar, null, false)

        // Sem uma view obrigatória no layout, falha com o nome do recurso ausente
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views kept in a val are passed into OtpFormBinding. Views that are only null-checked are
        // discarded, and the check alone makes a layout without them fail at startup.
        val ajustarButton = ViewBindings.findChildViewById<View>(view, R.id.btAjustar) as Button?
            ?: missingView(R.id.btAjustar)
        val cancelarButton = ViewBindings.findChildViewById<View>(view, R.id.btCancelar) as Button?
            ?: missingView(R.id.btCancelar)
        if (ViewBindings.findChildViewById<View>(view, R.id.clAviso) as ConstraintLayout? == null) {
            missingView(R.id.clAviso)
        }
        if (ViewBindings.findChildViewById<View>(view, R.id.clConteudoLayout) as ConstraintLayout? == null) {
            missingView(R.id.clConteudoLayout)
        }
        val mainCardBody = ViewBindings.findChildViewById<View>(view, R.id.clMainCardBody) as NestedScrollView?
            ?: missingView(R.id.clMainCardBody)
        // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
        val layout = view as ConstraintLayout
        if (ViewBindings.findChildViewById<View>(view, R.id.clPeriodo) as ConstraintLayout? == null) {
            missingView(R.id.clPeriodo)
        }
        if (ViewBindings.findChildViewById<View>(view, R.id.clTransacao) as ConstraintLayout? == null) {
            missingView(R.id.clTransacao)
        }
        val valorPeriodo = ViewBindings.findChildViewById<View>(view, R.id.etValorPeriodo) as EditText?
            ?: missingView(R.id.etValorPeriodo)
        val valorTransacao = ViewBindings.findChildViewById<View>(view, R.id.etValorTransacao) as EditText?
            ?: missingView(R.id.etValorTransacao)
        if (ViewBindings.findChildViewById<View>(view, R.id.ivAviso) as AppCompatImageView? == null) {
            missingView(R.id.ivAviso)
        }
        val cabecalho = ViewBindings.findChildViewById<View>(view, R.id.layCabecalho) as View?
            ?: missingView(R.id.layCabecalho)
        HeaderBinding.bind(cabecalho)
        val itensCabecalho = ViewBindings.findChildViewById<View>(view, R.id.layItensCabecalho) as View?
            ?: missingView(R.id.layItensCabecalho)
        HeaderItemsBinding.bind(itensCabecalho)
        val texto1 = ViewBindings.findChildViewById<View>(view, R.id.tvTexto1) as TextView?
            ?: missingView(R.id.tvTexto1)
        if (ViewBindings.findChildViewById<View>(view, R.id.tvTexto2) as TextView? == null) {
            missingView(R.id.tvTexto2)
        }
        if (ViewBindings.findChildViewById<View>(view, R.id.tvTxtPeriodo1) as TextView? == null) {
            missingView(R.id.tvTxtPeriodo1)
        }
        val txtPeriodo2 = ViewBindings.findChildViewById<View>(view, R.id.tvTxtPeriodo2) as TextView?
            ?: missingView(R.id.tvTxtPeriodo2)
        if (ViewBindings.findChildViewById<View>(view, R.id.tvTxtTransacao1) as TextView? == null) {
            missingView(R.id.tvTxtTransacao1)
        }
        val txtTransacao2 = ViewBindings.findChildViewById<View>(view, R.id.tvTxtTransacao2) as TextView?
            ?: missingView(R.id.tvTxtTransacao2)

        // The root layout fills both the first and the fifth slot. The argument order must match
        // the OtpFormBinding constructor, because the code below reads the members by name
        // (hintView, contentLayout, buttons, inputs).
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
        (headerBinding().titleView as TextView).text = getString(R.string.pix_meuslimites_title)
        // Get Params
        val period = intent.getStringExtra("period")
        // If "period" is absent or empty, dayLimit stays null and the hint below prints "null" for
        // the period.
        if (!period.isNullOrEmpty()) {
            // Gson throws JsonSyntaxException on malformed JSON, which ends onCreate before the
            // screen is wired.
            dayLimit = Gson().fromJson(period, PixLimitDayResponseModel::class.java) as PixLimitDayResponseModel?
        }
        val product = intent.getStringExtra("product")
        // Only a product string equal to PIX's value selects PIX; any other string, null or empty
        // selects PIT.
        productType = if (!product.isNullOrEmpty() && PixProductsEnum.PIX.value == product) {
            PixProductsEnum.PIX
        } else {
            PixProductsEnum.PIT
        }
        // With a period of "NOTURNO", the hint becomes "Editar limite " followed by the product
        // value and "noturno". Lowercasing uses the device's default locale.
        binding.hintView.text = String.format(
            "Editar limite %s %s",
            productType?.value,
            dayLimit?.period?.lowercase(Locale.getDefault())
        )
        // Posting defers the task until the content layout's message queue runs it, which is after
        // onCreate returns.
        binding.contentLayout.post(ActivityViewSetupTask(this, 21))

        // The header image, the cancel button and the confirm button each get an
        // EditLimitsClickListener on this activity, distinguished only by the integer passed.
        headerBinding().imageView.setOnClickListener(EditLimitsClickListener(this, 0))
        binding.cancelButton.setOnClickListener(EditLimitsClickListener(this, 1))
        binding.confirmButton.setOnClickListener(EditLimitsClickListener(this, 2))

        // Each watcher is constructed with the same field it is attached to.
        binding.firstDigitInput.addTextChangedListener(CurrencyTextWatcher(binding.firstDigitInput, null))
        binding.secondDigitInput.addTextChangedListener(CurrencyTextWatcher(binding.secondDigitInput, null))

        // A new ApiClient is built on each call. Its serviceCache is checked first so that an
        // existing PixLimitManagerContract is reused. Otherwise the Retrofit instance is built if
        // absent, the service is created, and it is stored under the interface class for later
        // lookups.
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

        // PixMaxLimitCallback wraps a MaxLimitsLoadedCallback that holds this activity, so the
        // response is delivered with a reference to this screen.
        val callback = PixMaxLimitCallback(
            MaxLimitsLoadedCallback(this),
            this,
        )
        // The application client ID goes in both the first and third arguments. refreshToken and
        // the account ID are forced with !!, so calling this before they are set throws
        // NullPointerException. enqueue returns at once, and the outcome arrives later on the
        // callback.
        contract.getMaxLimits(
            ApiConfig.current.applicationClientId,
            ApiClient.refreshToken!!,
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id!!,
            productType!!.value
        ).enqueue(callback)
    }

    /**
     * Runs once the card has slid out: the screen closes.
     */
    class OnTransitionEnd(val activity: PixMeusLimitesEditarActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    // Voltar usa o mesmo tratamento do botão de voltar do cabeçalho
    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }
}
