/*
 * Shows the status of the user's loan request. The "param" extra picks between two layouts, then
 * LoanService fetches the status and the callback fills in the status text, proposal number and
 * request date. The components binding is built from the status layout's root.
 * ContratosNavigationCallback opens one of two contracts screens, depending on whether the
 * response list is empty, and then closes this activity.
 */
package br.com.altelio.contadigital.ui.emprestimo2

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import api.LoanService
import app.pinentry.BaseActivity
import binding.ActivityEmprestimoAprovadoSemCreditoBinding
import binding.ActivityEmprestimoComponentsBinding
import binding.ActivityEmprestimoStatusBinding
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.EmprestimoStatusModel
import br.com.altelio.contadigital.ui.contratos.ContratosActivity
import br.com.altelio.contadigital.ui.contratos.ContratosSemContratoActivity
import com.google.gson.Gson
import app.dialog.DialogHelper
import java.text.DateFormat
import java.text.SimpleDateFormat
import loan2.LoanStatusClickListener

class EmprestimoStatusActivity : BaseActivity() {
    override val isDrawerEnabled = false
    override val isSwipeEnabled = false
    lateinit var binding: ActivityEmprestimoStatusBinding
    /**
     * Set only inside the LoanService callback, so reading it before a non-null response arrives
     * throws UninitializedPropertyAccessException.
     */
    lateinit var emprestimoStatus: EmprestimoStatusModel

    lateinit var bindingEmprestimoComponents: ActivityEmprestimoComponentsBinding
    lateinit var bindingEmprestimoAprovadoSemCredito: ActivityEmprestimoAprovadoSemCreditoBinding

    companion object {
        /**
         * Index of the first loan request; every read below takes element 0 of loanRequests.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmprestimoStatusBinding.inflate(layoutInflater)
        bindingEmprestimoAprovadoSemCredito =
            ActivityEmprestimoAprovadoSemCreditoBinding.inflate(layoutInflater)
        // Built from the status layout's root rather than inflated, so its views belong to the
        // layout that is shown only when param is 2.
        bindingEmprestimoComponents = ActivityEmprestimoComponentsBinding(binding.root)
        val intParam = intent.getIntExtra("param", -1)
        // Without a param no layout is set, the rest of the setup still runs
        when (intParam) {
            -1 -> {}
            2 -> setContentView(binding.root)
            else -> setContentView(bindingEmprestimoAprovadoSemCredito.root)
        }
        headerBinding().titleView.setText(getString(R.string.emprestimo_title))
        // The callback receives the parsed status or null. A null response only shows a long error
        // toast and leaves every view unchanged.
        LoanService(this).getLoanStatus("Carregando...") { response ->
            if (null != response) {
                this.emprestimoStatus = response
                if (intParam == 2) {
                    // Client status 2 maps to "Em análise" and 3 to "Em processamento". Any other
                    // value substitutes an empty string into the emprestimo_home_txt6 template.
                    val statusText = when (this.emprestimoStatus.clientLoanStatusEnum) {
                        2 -> "Em análise"
                        3 -> "Em processamento"
                        else -> ""
                    }
                    bindingEmprestimoComponents.tvStatusProposta.text = DialogHelper.formatHtml(
                        this@EmprestimoStatusActivity,
                        R.string.emprestimo_home_txt6, statusText
                    )
                    // The proposal number is the first request's preApprovedId. If the list is
                    // null or empty, the view keeps whatever text the layout gave it.
                    if (this@EmprestimoStatusActivity.emprestimoStatus.loanRequests != null &&
                        this@EmprestimoStatusActivity.emprestimoStatus.loanRequests!!.isNotEmpty()
                    ) {
                        bindingEmprestimoComponents.proposalNumberView.text =
                            this@EmprestimoStatusActivity.emprestimoStatus.loanRequests!![
                                DEFAULT_VALUE
                            ].preApprovedId.toString()
                    }
                } else {
                    // Same proposal-number fill as the param 2 branch, written to the components
                    // binding even though another layout is on screen.
                    if (response.loanRequests != null &&
                        emprestimoStatus.loanRequests!!.isNotEmpty()
                    ) {
                        bindingEmprestimoComponents.proposalNumberView.text =
                            emprestimoStatus.loanRequests!![DEFAULT_VALUE].preApprovedId.toString()
                    }

                    // The date is shown only when a first request exists and its createdAt is
                    // non-null. Otherwise the help and message texts are hidden below.
                    if (emprestimoStatus.loanRequests != null &&
                        emprestimoStatus.loanRequests!!.isNotEmpty() &&
                        emprestimoStatus.loanRequests!![DEFAULT_VALUE].createdAt != null
                    ) {
                        bindingEmprestimoAprovadoSemCredito.apply {
                            val createdAt = emprestimoStatus.loanRequests!![DEFAULT_VALUE].createdAt!!
                            // Shows the request date as dd/MM/yyyy, or nothing if it can't be parsed
                            val parser: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val formatter: DateFormat = SimpleDateFormat("dd/MM/yyyy")
                            messageText.text = try {
                                // A value like "yyyy-MM-ddTHH:mm:ss" has its T replaced by a space
                                // to fit the parser pattern. DateFormat.parse reads from the start
                                // and ignores trailing text such as fractional seconds. Any parse
                                // failure leaves the message empty.
                                formatter.format(parser.parse(createdAt.replace("T", " ")))
                            } catch (e: Exception) {
                                ""
                            }
                        }
                    } else {
                        bindingEmprestimoAprovadoSemCredito.apply {
                            // INVISIBLE keeps the space these views take in the layout, unlike
                            // GONE.
                            helpText.visibility = View.INVISIBLE
                            messageText.visibility = View.INVISIBLE
                        }
                    }
                }
            } else {
                Toast.makeText(
                    this@EmprestimoStatusActivity,
                    getString(R.string.error_carregar_informacoes),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }

        // The header image and the confirm button share one listener class and differ only by the
        // int passed, 0 or 1.
        headerBinding().imageView.setOnClickListener(LoanStatusClickListener(this, 0))
        bindingEmprestimoAprovadoSemCredito.confirmButton.setOnClickListener(
            LoanStatusClickListener(
                this,
                1
            )
        )
    }

    /**
     * Implements the (Any?) -> Unit function type, so an instance can be passed wherever a lambda
     * of that shape is expected.
     */
    class ContratosNavigationCallback constructor(val activity: EmprestimoStatusActivity) :
        (Any?) -> Unit {
        override fun invoke(response: Any?) {
            // A null response or an empty list opens the no-contract screen.
            if (response == null || (response as List<*>).isEmpty()) {
                activity.startActivity(
                    Intent(
                        activity,
                        ContratosSemContratoActivity::class.java
                    )
                )
            } else {
                val intent = Intent(activity, ContratosActivity::class.java)
                // The list is serialized with Gson and passed as the "listaContratos" string
                // extra.
                val json = Gson().toJson(response)
                intent.putExtra("listaContratos", json)
                activity.startActivity(intent)
            }
            // Runs in both branches, so this status screen is closed after either contracts screen
            // is started.
            activity.finish()
        }
    }
}
