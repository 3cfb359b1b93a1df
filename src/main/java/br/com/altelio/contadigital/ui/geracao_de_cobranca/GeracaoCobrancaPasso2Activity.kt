package br.com.altelio.contadigital.ui.geracao_de_cobranca

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import api.client.CurrencyTextWatcher
import app.accesscontrol.EditorActionHandler
import app.billing.click.Passo2ClickListener
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The new boleto: value, due date (up to 60 days ahead) and description. Saving it
 * (POST billets/requests) gives the request's code, checked next (GeracaoCobrancaPasso3Activity).
 */
class GeracaoCobrancaPasso2Activity : BaseActivity2() {

    class Binding(view: View) {
        val mainView: View = view.findViewById(R.id.clMainLayout)
        /** The value. */
        val labelFive: EditText = view.findViewById(R.id.etValor)
        /** The due date, dd/MM/yyyy. */
        val headerView: TextView = view.findViewById(R.id.tvVencimento)
        val ivCalendario: ImageView = view.findViewById(R.id.ivCalendario)
        /** The description's field, and the text that shows it once typed. */
        val secondaryButton: EditText = view.findViewById(R.id.etDescricao)
        val titleView: TextView = view.findViewById(R.id.tvDescricao)
        val footerView: TextView = view.findViewById(R.id.tvEditarDescricao)
        val btLimpar: Button = view.findViewById(R.id.btLimpar)
        val actionButton: Button = view.findViewById(R.id.btContinuar)
    }

    lateinit var binding: Binding

    /** Set while the boleto is being saved, so a second tap sends nothing. */
    var submitting = false

    /** Set once a due date was picked. */
    var dateChanged = false

    /** The request's code: the check comes next. */
    inner class SuccessCallback : (String) -> Unit {
        override fun invoke(codigo: String) {
            submitting = false
            val intent = Intent(this@GeracaoCobrancaPasso2Activity, GeracaoCobrancaPasso3Activity::class.java)
            intent.putExtra("codigoBoleto", codigo)
            startActivity(intent)
        }
    }

    inner class FailureCallback : (Exception) -> Unit {
        override fun invoke(e: Exception) {
            submitting = false
        }
    }

    /**
     * The continue button works once there is a value and a due date.
     */
    fun updateDate() {
        binding.actionButton.isEnabled = dateChanged && binding.labelFive.text.toString().any { it.isDigit() && it != '0' }
    }

    /** Clears the form. */
    fun resetFields() {
        binding.labelFive.setText("")
        binding.secondaryButton.setText("")
        binding.titleView.text = ""
        binding.titleView.visibility = View.GONE
        binding.footerView.visibility = View.GONE
        binding.secondaryButton.visibility = View.VISIBLE
        dateChanged = false
        showDefaultDate()
    }

    private fun showDefaultDate() {
        val vencimento = Calendar.getInstance()
        vencimento.add(Calendar.DAY_OF_YEAR, 1)
        binding.headerView.text = SimpleDateFormat("dd/MM/yyyy").format(vencimento.time)
        updateDate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_geracao_cobranca_passo2, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.gerar_cobranca_title)
        headerBinding().imageView.setOnClickListener(Passo2ClickListener(this, 0))
        binding.btLimpar.setOnClickListener(Passo2ClickListener(this, 1))
        binding.footerView.setOnClickListener {
            binding.secondaryButton.visibility = View.VISIBLE
            binding.titleView.visibility = View.GONE
        }
        binding.headerView.setOnClickListener(Passo2ClickListener(this, 3))
        binding.ivCalendario.setOnClickListener(Passo2ClickListener(this, 3))
        binding.actionButton.setOnClickListener(Passo2ClickListener(this, 4))
        binding.labelFive.addTextChangedListener(CurrencyTextWatcher(binding.labelFive) { updateDate() })
        binding.secondaryButton.setOnEditorActionListener(EditorActionHandler(this, 3))
        dateChanged = true
        showDefaultDate()
    }
}
