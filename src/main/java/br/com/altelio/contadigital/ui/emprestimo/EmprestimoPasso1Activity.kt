package br.com.altelio.contadigital.ui.emprestimo

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.SimulacaoEmprestimoRequestModel
import br.com.altelio.contadigital.model.response.EmprestimoAprovadoModel
import br.com.altelio.contadigital.model.response.SimulacaoEmprestimoResponseModel
import com.google.gson.Gson
import emprestimo.LoanStep1Page3Init

/**
 * Step 1 of the step-by-step loan screens: the amount, within the pre-approved offer in "param",
 * and the first payment date. Continue simulates the loan and opens step 2 with the simulations.
 */
class EmprestimoPasso1Activity : BaseActivity() {

    class Components(val root: View) {
        val tvTitulo: TextView = root.findViewById(R.id.tvTitulo)
        val tvLimites: TextView = root.findViewById(R.id.tvLimites)
        val etValor: EditText = root.findViewById(R.id.etValor)
        val tvErro: TextView = root.findViewById(R.id.tvErro)
        val tvData: TextView = root.findViewById(R.id.tvData)
        val btnContinuar: Button = root.findViewById(R.id.btnContinuar)
    }

    class Toolbar(val root: View) {
        val ivVoltar: ImageView = root.findViewById(R.id.ivVoltar)
    }

    lateinit var bindingEmprestimoPasso1Components: Components
    private lateinit var toolbar: Toolbar
    lateinit var preApproved: EmprestimoAprovadoModel
    lateinit var listSimulation: List<SimulacaoEmprestimoResponseModel>
    lateinit var simulationRequest: SimulacaoEmprestimoRequestModel
    var limiteMinimo = 0.0
    var limiteMaximo = 0.0
    var INT_DATA_MINIMA = 0
    var INT_DATA_MAXIMA = 0
    var valorValido = false
    /**
     * The chosen first payment date, as dd/MM/yyyy; empty until one is picked.
     */
    var dataPrimeiraParcela = ""

    fun toolbarBinding() = toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_emprestimo_passo1, null, false)
        bindingEmprestimoPasso1Components = Components(view)
        toolbar = Toolbar(view)
        setContentView(view)
        preApproved = Gson().fromJson(intent.getStringExtra("param"), EmprestimoAprovadoModel::class.java)
        limiteMinimo = preApproved.minValue ?: 0.0
        limiteMaximo = preApproved.maxValue ?: 0.0
        INT_DATA_MINIMA = preApproved.minFirstPaymentQtdyDays ?: 0
        // The picker's maximum is counted from its minimum.
        INT_DATA_MAXIMA = (preApproved.maxFirstPaymentQtdyDays ?: 0) - INT_DATA_MINIMA
        LoanStep1Page3Init(this).invoke()
        validarCampos()
    }

    /**
     * Continue is enabled once the amount is within the limits and a date is chosen.
     */
    fun validarCampos() {
        bindingEmprestimoPasso1Components.btnContinuar.isEnabled = valorValido && dataPrimeiraParcela.isNotEmpty()
    }

    /**
     * true goes on to step 2, false leaves the loan screens.
     */
    fun navegar(proceed: Boolean) {
        ProceedOrExitPasso1Action(this, proceed).invoke()
    }
}
