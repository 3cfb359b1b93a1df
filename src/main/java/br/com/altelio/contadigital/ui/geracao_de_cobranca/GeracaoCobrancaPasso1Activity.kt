/*
 * Shows the first step of generating a charge: a list of boletos for a chosen period, a subtitle
 * about how many can still be issued, and a button to start a new one. onCreate inflates the
 * layout into Binding, hands every click to Passo1ClickListener with codes 0 to 6, and on the
 * first resume loads the last 15 days. loadBoletosForDays and applyCustomPeriod both turn a period
 * into a yyyy-MM-dd pair for fetchBoletos. Its callback sets the subtitle, the button state
 * through updateButtonState, an optional warning dialog and the list adapter. startCharge asks for
 * the fee status and opens the matching next screen.
 */
package br.com.altelio.contadigital.ui.geracao_de_cobranca

import api.client.TransitionUtils
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiCallback
import api.ApiClient
import api.BoletosUsuarioCallback
import api.client.ApiConfig
import api.client.DialogFactory
import app.billing.click.Passo1ClickListener
import app.billing.history.BillingHistoryAdapter
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.errors.NullResponseException
import app.pinentry.BaseActivity
import app.dialog.DialogHelper
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.StatusTaxaResponseModel
import br.com.altelio.contadigital.service.GeracaoCobrancaContract
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GeracaoCobrancaPasso1Activity : BaseActivity() {

    /**
     * The views of activity_geracao_cobranca_passo1; the listeners read the custom-period panel, the
     * screen and its card under other names (editEndResidButton, editEndCorrespButton, photoView).
     */
    class Binding(val root: ConstraintLayout) {
        val photoView: NestedScrollView = root.findViewById(R.id.clMainCardBody)
        val tvSubtitle: TextView = root.findViewById(R.id.tvSubtitle)
        val rb7dias: RadioButton = root.findViewById(R.id.rb7dias)
        val rb15dias: RadioButton = root.findViewById(R.id.rb15dias)
        val rb30dias: RadioButton = root.findViewById(R.id.rb30dias)
        val rbOutro: RadioButton = root.findViewById(R.id.rbOutro)
        val clOutroPeriodo: ConstraintLayout = root.findViewById(R.id.clOutroPeriodo)
        val tvOutroDataDe: TextView = root.findViewById(R.id.tvOutroDataDe)
        val tvOutroDataAte: TextView = root.findViewById(R.id.tvOutroDataAte)
        val rvBoletos: RecyclerView = root.findViewById(R.id.rvBoletos)
        val btGerarBoleto: Button = root.findViewById(R.id.btGerarBoleto)
        val editEndResidButton: ConstraintLayout get() = clOutroPeriodo
        val editEndCorrespButton: ConstraintLayout get() = root
    }

    /**
     * Assigned in onCreate, so reading it earlier, including through updateButtonState, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: Binding

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Recolours only on a real change of state: enabling an enabled button or disabling a
         * disabled one leaves both the flag and the colours untouched.
         */
        fun updateButtonState(activity: GeracaoCobrancaPasso1Activity, enable: Boolean) {
            val button = activity.binding.btGerarBoleto
            // mutate() keeps the colour change on this button's own drawable rather than on state
            // it may share with other views; a background that is not a GradientDrawable makes the
            // cast throw.
            val gradientDrawable = button.background!!.mutate() as GradientDrawable

            if (enable && !button.isEnabled) {
                button.isEnabled = true
                val enableColor = ContextCompat.getColor(activity, R.color.buttonColorEmprestimo)
                gradientDrawable.setColor(enableColor)
                button.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
            } else if (!enable && button.isEnabled) {
                button.isEnabled = false
                val disableColor = ContextCompat.getColor(activity, R.color.disabledButtonBackground)
                gradientDrawable.setColor(disableColor)
                button.setTextColor(ContextCompat.getColor(activity, R.color.colorTimer))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_geracao_cobranca_passo1, null, false)
        binding = Binding(root as ConstraintLayout)
        setContentView(root)

        headerBinding().titleView.text = getString(R.string.gerar_cobranca_title)

        // Posting defers the animation until the root has been laid out.
        binding.root.post { TransitionUtils.animateConstraints(this, R.id.clMainLayout, R.id.clMainCardBody) }

        // Code 0 is also what the back key triggers, through onBackPressed.
        headerBinding().imageView.setOnClickListener(Passo1ClickListener(this, 0))

        // Cada opção de período tem seu próprio tratamento no listener
        binding.rb7dias.setOnClickListener(Passo1ClickListener(this, 1))
        binding.rb15dias.setOnClickListener(Passo1ClickListener(this, 2))
        binding.rb30dias.setOnClickListener(Passo1ClickListener(this, 3))
        binding.rbOutro.setOnClickListener(Passo1ClickListener(this, 4))
        // The two date labels share one listener instance with code 5.
        val dateClickListener = Passo1ClickListener(this, 5)
        binding.tvOutroDataDe.setOnClickListener(dateClickListener)
        binding.tvOutroDataAte.setOnClickListener(dateClickListener)

        // This only sets the flag, without recolouring, so a later updateButtonState(true) changes
        // nothing until the button has been disabled once.
        binding.btGerarBoleto.isEnabled = true
        binding.btGerarBoleto.setOnClickListener(Passo1ClickListener(this, 6))

        // Esconde o período personalizado e carrega os últimos 15 dias
        lifecycleScope.launchWhenResumed {
            if (binding.clOutroPeriodo.visibility == View.VISIBLE) {
                binding.clOutroPeriodo.visibility = View.GONE
            }
            loadBoletosForDays(15)
        }
    }

    /**
     * Starts a charge: while the charge's fee is not accepted its screen comes first, which then
     * opens the new boleto's form.
     */
    fun startCharge() {
        // Each call builds its own Retrofit and service instead of using the services cache that
        // fetchBoletos relies on.
        val client = ApiClient(ApiConfig.current.accountUrl, ApiConfig.current.accept)
        client.buildRetrofit().create(GeracaoCobrancaContract::class.java)
            .getStatusTaxa(ApiConfig.current.applicationClientId, ApiClient.sessionId, ApiClient.accountData?.id!!)
            .enqueue(ApiCallback({ taxa: StatusTaxaResponseModel ->
                val next = if (taxa.status == "ACEITA") GeracaoCobrancaPasso2Activity::class.java else GeracaoCobrancaTaxaActivity::class.java
                // Only the exact status "ACEITA" leads to GeracaoCobrancaPasso2Activity; any other
                // status opens GeracaoCobrancaTaxaActivity.
                startActivity(Intent(this, next))
            }, this))
    }

    fun applyCustomPeriod() {
        // The labels must be exactly 14 and 15 characters long; any other length, for example
        // before both dates are chosen, empties the list instead of querying.
        if (binding.tvOutroDataDe.text.length == 14 && binding.tvOutroDataAte.text.length == 15) {
            // Skipping the first 3 and 4 characters leaves an 11-character tail on each label,
            // which is parsed as dd/MM/yyyy.
            val startDate = binding.tvOutroDataDe.text.subSequence(3, binding.tvOutroDataDe.length()).toString()
            val endDate = binding.tvOutroDataAte.text.subSequence(4, binding.tvOutroDataAte.length()).toString()
            // parse throws ParseException when the tail does not match the pattern; a match is
            // re-emitted as yyyy-MM-dd, so day 05 of month 03 ends in -03-05.
            val text = SimpleDateFormat("dd/MM/yyyy").parse(startDate)
            val text2 = SimpleDateFormat("dd/MM/yyyy").parse(endDate)
            val initDate = SimpleDateFormat("yyyy-MM-dd").format(text!!)
            val finishDate = SimpleDateFormat("yyyy-MM-dd").format(text2!!)
            fetchBoletos(initDate, finishDate)
        } else {
            binding.rvBoletos.adapter = null
        }
    }

    /**
     * Builds a range ending today, for example 15 days gives a start date 15 calendar days back,
     * both in the default time zone.
     */
    fun loadBoletosForDays(days: Int) {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd")

        calendar.time = Date()
        val finishDate = sdf.format(calendar.time)

        calendar.add(Calendar.DAY_OF_YEAR, -days)
        val initDate = sdf.format(calendar.time)
        fetchBoletos(initDate, finishDate)
    }

    @SuppressLint("WrongConstant")
    fun fetchBoletos(
        initDate: String,
        finishDate: String
    ) {
        val config = ApiConfig.current
        val client = ApiClient(config.accountUrl, config.accept)

        // Reaproveita o serviço em cache ou cria um novo a partir do Retrofit
        val services = client.services
        val service: GeracaoCobrancaContract
        if (services.containsKey(GeracaoCobrancaContract::class.java)) {
            service = services[GeracaoCobrancaContract::class.java] as GeracaoCobrancaContract
        } else {
            // An existing Retrofit on the client is reused, and a new one is stored back on the
            // client; the created service is cached under the contract class so later calls on the
            // same map skip creation.
            val retrofit = client.retrofit ?: client.buildRetrofit()
            client.retrofit = retrofit
            service = retrofit.create(GeracaoCobrancaContract::class.java) ?: throw NullResponseException(0)
            services[GeracaoCobrancaContract::class.java] = service
        }

        service.getBoletos(
            ApiConfig.current.applicationClientId,
            ApiClient.sessionId,
            ApiClient.accountData?.id!!,
            initDate,
            finishDate
        ).enqueue(BoletosUsuarioCallback(
            onResponse = { response ->
                if (response != null) {
                    // A null response changes nothing on screen; any other response enables the
                    // button first, and only the last branch below disables it again.
                    updateButtonState(this, true)
                    // The checks are ordered: a quantity of 2 shows the count, a quantity of 0
                    // with a tax of 3.0 shows the tax, and 0 with 0.0 disables the button and
                    // shows the gerar_cobranca_inicio_txt1_esgotados text.
                    if (response.available_quantity > 0) {
                        binding.tvSubtitle.text = DialogHelper.formatHtml(
                            this@GeracaoCobrancaPasso1Activity,
                            R.string.gerar_cobranca_passo1_subtitle,
                            response.available_quantity.toString(),
                        )
                    } else if (response.extra_billet_tax > 0.0) {
                        val value: Double? = response.extra_billet_tax
                        val formattedTax = if (value == null) {
                            "R$ 0,00"
                        } else {
                            try {
                                // Formats with pt-BR currency rules, so 2.5 is shown as R$ 2,50.
                                NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(value)
                            } catch (e: Exception) {
                                ""
                            }
                        }
                        binding.tvSubtitle.text = DialogHelper.formatHtml(
                            this@GeracaoCobrancaPasso1Activity,
                            R.string.gerar_cobranca_inicio_extra_tax,
                            formattedTax,
                        )
                    } else {
                        updateButtonState(this, false)
                        binding.tvSubtitle.text = getText(R.string.gerar_cobranca_inicio_txt1_esgotados)
                    }

                    // Any value other than the empty string, null included, shows the dialog, and
                    // its text comes from resources rather than from warning_message.
                    if (response.warning_message != "") {
                        DialogFactory.postDialog(
                            context = this,
                            image = R.mipmap.ic_aviso_amarelo,
                            title = getString(R.string.hm_alert_title),
                            message = getString(R.string.gerar_cobranca_dialog_aviso_txt2),
                            button = getString(R.string.termos_ok)
                        )
                    }
                    // A null billets list leaves the current adapter, so the previous period's
                    // items stay visible.
                    response.billets?.let { items ->
                        val adapter = BillingHistoryAdapter(this, items)
                        binding.rvBoletos.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                        binding.rvBoletos.adapter = adapter
                    }
                }
            }, {
                // On failure only the toast is shown; the subtitle, button and list keep their
                // earlier state.
                Toast.makeText(
                    this,
                    getString(R.string.error_carregar_lista_boletos),
                    Toast.LENGTH_LONG
                ).show()
            }, this
        ))
    }

    /**
     * Back is sent through the header image's click handler, code 0, and super is never called, so
     * the activity does not close on its own.
     */
    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /**
     * This screen answers false to both of BaseActivity's status bar hooks.
     */
    override fun useLightStatusBar(): Boolean {
        return false
    }

    override fun useTransparentStatusBar(): Boolean {
        return false
    }
}
