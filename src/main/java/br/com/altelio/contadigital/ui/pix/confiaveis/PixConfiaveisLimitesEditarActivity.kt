/*
 * Builds the screen for editing a trusted Pix limit, then starts two asynchronous requests to the
 * limit manager service. onCreate inflates the layout and checks that every required child view
 * exists, aborting with the missing view's resource name if one does not. It wraps the views in an
 * OtpFormBinding and reads the product and the selected period from the intent. It sets the hint
 * for that period, attaches click listeners and currency watchers, and enqueues the current-limits
 * and max-limits calls. Each call's callback objects receive this activity, so results arrive
 * later on it, in no fixed order.
 */
package br.com.altelio.contadigital.ui.pix.confiaveis

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import api.ApiClient
import api.PixLimitsCallback
import api.PixMaxLimitCallback
import binding.CabecalhoBinding
import binding.ItensCabecalhoBinding
import app.binding.OtpFormBinding
import api.client.ApiConfig
import api.client.CurrencyTextWatcher
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import views.ViewLookup

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PixProductsEnum
import br.com.altelio.contadigital.enums.TipoConfiaveisPeriodoEnum
import br.com.altelio.contadigital.model.response.PixLimitDayResponseModel
import br.com.altelio.contadigital.model.response.PixLimitsResponseModel
import br.com.altelio.contadigital.model.response.PixMaxLimitResponseModel
import br.com.altelio.contadigital.service.PixLimitManagerContract

import pix.trusted.DelayedFinishAction
import pix.trusted.LimitesEditarClickListener
import pix.trusted.LimitesEditarTask
import pix.trusted.LimitsLoadedHandler
import pix.trusted.MaxLimitsLoadedHandler

/**
 * The public mutable fields are meant to be reached by the helper objects that are handed this
 * activity; in this class only periodo and product are assigned, both from the intent in onCreate.
 */
class PixConfiaveisLimitesEditarActivity : BaseActivity() {

    lateinit var binding : OtpFormBinding

    var limits : PixLimitsResponseModel? = null
    var maxLimits : PixMaxLimitResponseModel? = null
    var dayLimit : PixLimitDayResponseModel? = null
    var nightLimit : PixLimitDayResponseModel? = null
    var periodo : TipoConfiaveisPeriodoEnum? = null
    var product : PixProductsEnum? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and is not attached, so the root is a detached
        // view until setContentView installs it below.
        val view = layoutInflater.inflate(R.layout.activity_pix_confiaveis_limites_editar, null, false)
        // Builds, but does not throw, the exception for a missing view; the message carries the
        // full resource name, such as "<package>:id/btAjustar", so a broken layout reports exactly
        // which ID is absent.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val btAjustar = ViewLookup.findChildViewById(R.id.btAjustar, view) as Button?
            ?: throw missingView(R.id.btAjustar)
        val btCancelar = ViewLookup.findChildViewById(R.id.btCancelar, view) as Button?
            ?: throw missingView(R.id.btCancelar)
        // These lookups keep no reference: they only assert that the view exists, so a layout
        // without it stops onCreate here instead of failing later.
        ViewLookup.findChildViewById(R.id.clAviso, view) as ConstraintLayout?
            ?: throw missingView(R.id.clAviso)
        ViewLookup.findChildViewById(R.id.clConteudoLayout, view) as ConstraintLayout?
            ?: throw missingView(R.id.clConteudoLayout)
        val clMainCardBody = ViewLookup.findChildViewById(R.id.clMainCardBody, view) as NestedScrollView?
            ?: throw missingView(R.id.clMainCardBody)
        // The unchecked cast requires the layout's root to be a ConstraintLayout, otherwise it
        // throws ClassCastException.
        val root = view as ConstraintLayout
        ViewLookup.findChildViewById(R.id.clPeriodo, view) as ConstraintLayout?
            ?: throw missingView(R.id.clPeriodo)
        ViewLookup.findChildViewById(R.id.clTransacao, view) as ConstraintLayout?
            ?: throw missingView(R.id.clTransacao)
        val etValorPeriodo = ViewLookup.findChildViewById(R.id.etValorPeriodo, view) as EditText?
            ?: throw missingView(R.id.etValorPeriodo)
        val etValorTransacao = ViewLookup.findChildViewById(R.id.etValorTransacao, view) as EditText?
            ?: throw missingView(R.id.etValorTransacao)
        ViewLookup.findChildViewById(R.id.ivAviso, view) as AppCompatImageView?
            ?: throw missingView(R.id.ivAviso)
        val layCabecalho = ViewLookup.findChildViewById(R.id.layCabecalho, view)
            ?: throw missingView(R.id.layCabecalho)
        CabecalhoBinding.bind(layCabecalho)
        val layItensCabecalho = ViewLookup.findChildViewById(R.id.layItensCabecalho, view)
            ?: throw missingView(R.id.layItensCabecalho)
        ItensCabecalhoBinding.bind(layItensCabecalho)
        val tvTexto1 = ViewLookup.findChildViewById(R.id.tvTexto1, view) as TextView?
            ?: throw missingView(R.id.tvTexto1)
        ViewLookup.findChildViewById(R.id.tvTexto2, view) as TextView?
            ?: throw missingView(R.id.tvTexto2)
        ViewLookup.findChildViewById(R.id.tvTxtPeriodo1, view) as TextView?
            ?: throw missingView(R.id.tvTxtPeriodo1)
        val tvTxtPeriodo2 = ViewLookup.findChildViewById(R.id.tvTxtPeriodo2, view) as TextView?
            ?: throw missingView(R.id.tvTxtPeriodo2)
        ViewLookup.findChildViewById(R.id.tvTxtTransacao1, view) as TextView?
            ?: throw missingView(R.id.tvTxtTransacao1)
        val tvTxtTransacao2 = ViewLookup.findChildViewById(R.id.tvTxtTransacao2, view) as TextView?
            ?: throw missingView(R.id.tvTxtTransacao2)
        // The constructor arguments are positional, so their order must follow the constructor's
        // parameters; both EditTexts share a type, and swapping them would still compile but would
        // bind the wrong field.
        binding = OtpFormBinding(
            root, btAjustar, btCancelar, clMainCardBody, root,
            etValorPeriodo, etValorTransacao, tvTexto1, tvTxtPeriodo2, tvTxtTransacao2, 0
        )
        setContentView(binding.root)
        // The template only wraps a single getString, so the title is exactly that resource
        // string.
        headerBinding().titleView.text =
            "${getString(R.string.confiaveis_activity_title)}"
        // Pegar o produto
        val typeValue = intent.getStringExtra("product")
        // Only a value equal to CTC's value sets product; a null, empty or other string leaves it
        // null, and the product!! in the limit requests below then throws NullPointerException.
        typeValue?.let {
            if (it.isNotEmpty()) {
                if (PixProductsEnum.CTC.value == it) {
                    product = PixProductsEnum.CTC
                }
            }
        }
        // Pegar periodo selecionado
        if (intent.extras?.get("periodoSelecionado") != null) {
            // The extra must hold a TipoConfiaveisPeriodoEnum; any other type fails this cast with
            // ClassCastException.
            periodo = intent.extras?.get("periodoSelecionado") as TipoConfiaveisPeriodoEnum
        }
        // With no period extra, or a value outside the two handled periods, the hint text is left
        // as the layout defines it.
        when (periodo) {
            TipoConfiaveisPeriodoEnum.PERIODO_DIURNO -> {
                binding.hintView.text = getString(R.string.confiaveis_pix_limites_diurno_dialog_title)
            }
            TipoConfiaveisPeriodoEnum.PERIODO_NOTURNO -> {
                binding.hintView.text = getString(R.string.confiaveis_pix_limites_noturno_dialog_title)
            }
            else -> {}
        }

        // post queues the task on the UI thread's message queue, so it runs after onCreate returns
        // rather than inside it.
        binding.contentLayout.post(LimitesEditarTask(this, 0))

        // The header image, the cancel button and the confirm button share one listener class and
        // differ only in the integer passed with the activity.
        headerBinding().imageView.setOnClickListener(
            LimitesEditarClickListener(this, 0)
        )

        binding.cancelButton.setOnClickListener(
            LimitesEditarClickListener(this, 1)
        )
        binding.confirmButton.setOnClickListener(
            LimitesEditarClickListener(this, 2)
        )
        // Both amount fields are formatted as currency while typing, with no callback
        // given.
        binding.firstDigitInput.addTextChangedListener(
            CurrencyTextWatcher(
                binding.firstDigitInput,
                null
            )
        )
        // Each watcher receives the same field it is attached to, so it reformats that field's own
        // text.
        binding.secondDigitInput.addTextChangedListener(
            CurrencyTextWatcher(
                binding.secondDigitInput,
                null
            )
        )

        //Busca os limites
        val limitsClient = ApiClient(ApiConfig.current.pixLimitManagerUrl, ApiConfig.current.accept)
        // Looks up a cached PixLimitManagerContract keyed by its interface class; on a miss it
        // reuses or builds the client's Retrofit, stores it back on the client, creates the
        // service and caches it.
        val limitsServices = limitsClient.services
        // Reaproveita o serviço já criado ou cria um novo pelo Retrofit
        val limitsService = if (limitsServices.containsKey(PixLimitManagerContract::class.java)) {
            limitsServices[PixLimitManagerContract::class.java] as PixLimitManagerContract
        } else {
            val retrofit = limitsClient.retrofit ?: limitsClient.buildRetrofit()
            limitsClient.retrofit = retrofit
            val created = retrofit.create(PixLimitManagerContract::class.java)
                ?: throw NullResponseException(0)
            limitsServices[PixLimitManagerContract::class.java] = created
            created
        }
        // The application client ID is sent in two argument positions. The access token and
        // account ID are force-unwrapped, so calling this without a logged-in session and loaded
        // account data throws before any request is sent.
        limitsService.getLimits(
                ApiConfig.current.applicationClientId,
                ApiClient.accessToken!!,
                ApiConfig.current.applicationClientId,
                ApiClient.sessionId,
                ApiClient.accountData?.id!!,
                product!!.value
            ).enqueue(
                PixLimitsCallback(
                    this,
                    DelayedFinishAction(this),
                    LimitsLoadedHandler(this),
                )
            )

        //Busca os limites máximos
        val maxLimitsClient = ApiClient(
            ApiConfig.current.pixLimitManagerUrl,
            ApiConfig.current.accept
        )
        // A second client with the same URL and accept value is built, so this request does not
        // depend on the first one's client state; both calls are in flight at once.
        val maxLimitsServices = maxLimitsClient.services
        // Reaproveita o serviço já criado ou cria um novo pelo Retrofit
        val maxLimitsService = if (maxLimitsServices.containsKey(PixLimitManagerContract::class.java)) {
            maxLimitsServices[PixLimitManagerContract::class.java] as PixLimitManagerContract
        } else {
            val retrofit = maxLimitsClient.retrofit ?: maxLimitsClient.buildRetrofit()
            maxLimitsClient.retrofit = retrofit
            val created = retrofit.create(PixLimitManagerContract::class.java)
                ?: throw NullResponseException(0)
            maxLimitsServices[PixLimitManagerContract::class.java] = created
            created
        }
        // The max-limits call has the same session preconditions as the limits call above, and its
        // callback receives the handler first and the activity second.
        maxLimitsService.getMaxLimits(
            ApiConfig.current.applicationClientId,
            ApiClient.accessToken!!,
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id!!,
            product!!.value
        ).enqueue(
            PixMaxLimitCallback(
                MaxLimitsLoadedHandler(this),
                this
            )
        )

    }

    /**
     * Back is routed through the header image's click listener, so the system back action and the
     * header icon run the same code.
     */
    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /**
     * A function object that finishes the given activity when invoked; it keeps a strong reference
     * to that activity for as long as it is held.
     */
    class FinishActivityAction (private val activity : PixConfiaveisLimitesEditarActivity):
        () -> Unit {
        override fun invoke() {
            activity.finish()
        }

    }

    override fun useTransparentStatusBar() = false
    override fun useLightStatusBar() = false

    companion object {
        const val ZERO_VALUE = 0
    }

}
