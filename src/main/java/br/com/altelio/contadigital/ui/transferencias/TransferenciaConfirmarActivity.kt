/*
 * Shows the confirmation screen for a bank transfer before the password step. onCreate builds the
 * view binding by hand, reads the transfer from the intent extras into transferencia, asks
 * TransferService for a masked receiver document, and offers a PIX/TED spinner unless the transfer
 * is to the same bank. The nested action classes read the activity's binding and transferencia, so
 * both must be set in onCreate before any of them runs. The spinner position is kept in
 * tipoTransferencia. OpenPasswordAction hands the transfer on to TransferenciaSenhaActivity as
 * JSON under the "modelo" extra.
 */
package br.com.altelio.contadigital.ui.transferencias

import app.binding.StepBinding
import app.binding.BackgroundBinding
import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import app.binding.CabecalhoBinding
import app.binding.ItensCabecalhoBinding
import app.pinentry.BaseActivity
import app.pix.listeners.SetupRunnable
import app.transfer.receipt.ErrorToastCallback
import app.transfer.receipt.ListaBancosCallback
import app.transfer.receipt.TransferenciaConfirmarClickListener

import api.TransferService
import api.client.AccountHelper
import api.client.FormatUtils

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoContaEnum
import br.com.altelio.contadigital.enums.TipoTransferenciaEnum
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.model.response.BancoResponseModel
import br.com.altelio.contadigital.model.response.DocumentDescriptionResponseModel
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel

import com.google.gson.Gson

import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Click handling is delegated to TransferenciaConfirmarClickListener, with an index from 0 to 3
 * choosing which view's action it serves.
 */
class TransferenciaConfirmarActivity : BaseActivity() {

    /**
     * This screen's binding (activity_transferencia_confirmar). It shares only its name with the
     * statement filter dialog's binding; the listeners read the screen and its card as
     * containerLayout/contentLayout and contentView/actionView, the favourite toggle as
     * favoriteButton.
     */
    class ActivityPixDevolver5ComprovanteBinding(
        val root: ConstraintLayout, val btContinuar: Button, val clAviso: ConstraintLayout,
        val clMainCardBody: NestedScrollView, val clMainLayout: ConstraintLayout, val guideline: Guideline,
        val ivAgenda: ImageView, val ivAviso: AppCompatImageView, val layCabecalho: BackgroundBinding,
        val layItensCabecalho: StepBinding, val spTipoTransferenciaPixTed: Spinner,
        val tvAdicionarFavoritos: TextView, val tvAgencia: TextView, val tvBanco: TextView, val tvConta: TextView,
        val tvCpfCnpj: TextView, val tvData: TextView, val tvDescricao: TextView, val tvHintDataPagamento: TextView,
        val tvLabelAgencia: TextView, val tvLabelBanco: TextView, val tvLabelConta: TextView,
        val tvLabelCpfCnpj: TextView, val tvLabelData: TextView, val tvLabelDescricao: TextView,
        val tvLabelParaQuem: TextView, val tvLabelTipoConta: TextView, val tvLabelTipoTransferencia: TextView,
        val tvLabelValor: TextView, val tvParaQuem: TextView, val tvSubtitulo: TextView, val tvTipoConta: TextView,
        val tvTitle: TextView, val tvValor: TextView, val vwLine1: View, val vwLine2: View
    ) {
        /**
         * containerLayout and contentLayout return the same object, and onCreate passes the root
         * view as clMainLayout, so both aliases are the screen's root layout.
         */
        val containerLayout: ConstraintLayout get() = clMainLayout
        val contentLayout: ConstraintLayout get() = clMainLayout
        /**
         * contentView and actionView are likewise one view, the scrolling card body.
         */
        val contentView: NestedScrollView get() = clMainCardBody
        val actionView: NestedScrollView get() = clMainCardBody
        val favoriteButton: TextView get() = tvAdicionarFavoritos
    }

    /**
     * Assigned in onCreate before setContentView; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPixDevolver5ComprovanteBinding
    /**
     * Stays null until onCreate parses the intent extras; the later `!!` reads assume parsing
     * produced a model.
     */
    var transferencia: TransferenciaResponseModel? = null
    var confirmed: Boolean = false
    /**
     * Holds a spinner position: 0 is the prompt row, 1 is PIX and 2 is TED. A same-bank transfer
     * sets it straight to 2 without a spinner.
     */
    var tipoTransferencia: Int = 0
    /** The TED sent as a PIX to a bank account (the type chosen on the spinner). */
    var mPagamentoPix = PagamentoPixModel()
    /**
     * True only when the type equals TipoTransferenciaEnum.TEC and the bank name matches the
     * literal checked in onCreate exactly.
     */
    var mesmoBanco = false
    /** The banks, for the receiver bank's ISPB. */
    var mListaBancos = ArrayList<BancoResponseModel>()
    /**
     * Spinner rows, filled only when the transfer is not to the same bank.
     */
    val tiposItens: ArrayList<String> = ArrayList()

    /**
     * The order matters: the binding is built first, then transferencia is parsed, and only then
     * are the document request and spinner setup run, because all of them read that field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the same view becomes the content view and the root of the
        // binding.
        val v = layoutInflater.inflate(R.layout.activity_transferencia_confirmar, null, false)

        // Each view is looked up in turn; the first missing id aborts with its resource name
        fun findRequiredView(id: Int): View =
            ViewBindings.findChildViewById<View>(v, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(v.resources.getResourceName(id)))

        val btContinuar = findRequiredView(R.id.btContinuar) as Button
        val clAviso = findRequiredView(R.id.clAviso) as ConstraintLayout
        val clMainCardBody = findRequiredView(R.id.clMainCardBody) as NestedScrollView
        // The inflated root itself is used here, not a child lookup, and any other root type fails
        // the cast.
        val rootLayout = v as ConstraintLayout
        val guideline = findRequiredView(R.id.guideline) as Guideline
        val ivAgenda = findRequiredView(R.id.ivAgenda) as ImageView
        val ivAviso = findRequiredView(R.id.ivAviso) as AppCompatImageView
        val layCabecalho = CabecalhoBinding.bind(findRequiredView(R.id.layCabecalho))
        val layItensCabecalho = ItensCabecalhoBinding.bind(findRequiredView(R.id.layItensCabecalho))
        val spTipoTransferenciaPixTed = findRequiredView(R.id.spTipoTransferenciaPixTed) as Spinner
        val tvAdicionarFavoritos = findRequiredView(R.id.tvAdicionarFavoritos) as TextView
        val tvAgencia = findRequiredView(R.id.tvAgencia) as TextView
        val tvBanco = findRequiredView(R.id.tvBanco) as TextView
        val tvConta = findRequiredView(R.id.tvConta) as TextView
        val tvCpfCnpj = findRequiredView(R.id.tvCpfCnpj) as TextView
        val tvData = findRequiredView(R.id.tvData) as TextView
        val tvDescricao = findRequiredView(R.id.tvDescricao) as TextView
        val tvHintDataPagamento = findRequiredView(R.id.tvHintDataPagamento) as TextView
        val tvLabelAgencia = findRequiredView(R.id.tvLabelAgencia) as TextView
        val tvLabelBanco = findRequiredView(R.id.tvLabelBanco) as TextView
        val tvLabelConta = findRequiredView(R.id.tvLabelConta) as TextView
        val tvLabelCpfCnpj = findRequiredView(R.id.tvLabelCpfCnpj) as TextView
        val tvLabelData = findRequiredView(R.id.tvLabelData) as TextView
        val tvLabelDescricao = findRequiredView(R.id.tvLabelDescricao) as TextView
        val tvLabelParaQuem = findRequiredView(R.id.tvLabelParaQuem) as TextView
        val tvLabelTipoConta = findRequiredView(R.id.tvLabelTipoConta) as TextView
        val tvLabelTipoTransferencia = findRequiredView(R.id.tvLabelTipoTransferencia) as TextView
        val tvLabelValor = findRequiredView(R.id.tvLabelValor) as TextView
        val tvParaQuem = findRequiredView(R.id.tvParaQuem) as TextView
        val tvSubtitulo = findRequiredView(R.id.tvSubtitulo) as TextView
        val tvTipoConta = findRequiredView(R.id.tvTipoConta) as TextView
        val tvTitle = findRequiredView(R.id.tvTitle) as TextView
        val tvValor = findRequiredView(R.id.tvValor) as TextView
        val vwLine1 = findRequiredView(R.id.vwLine1)
        val vwLine2 = findRequiredView(R.id.vwLine2)
        // rootLayout is passed twice, as root and as clMainLayout.
        binding = ActivityPixDevolver5ComprovanteBinding(
            rootLayout, btContinuar, clAviso, clMainCardBody,
            rootLayout, guideline, ivAgenda, ivAviso, layCabecalho,
            layItensCabecalho, spTipoTransferenciaPixTed, tvAdicionarFavoritos, tvAgencia, tvBanco, tvConta,
            tvCpfCnpj, tvData, tvDescricao, tvHintDataPagamento, tvLabelAgencia,
            tvLabelBanco, tvLabelConta, tvLabelCpfCnpj, tvLabelData, tvLabelDescricao,
            tvLabelParaQuem, tvLabelTipoConta, tvLabelTipoTransferencia, tvLabelValor, tvParaQuem,
            tvSubtitulo, tvTipoConta, tvTitle, tvValor, vwLine1,
            vwLine2
        )
        setContentView(rootLayout)

        headerBinding().titleView.text = getString(R.string.transf_title)

        transferencia = AccountHelper(this).parseTransferencia(intent.extras)

        // Throws NullPointerException if the parse gave no model or the model has no
        // favoredDocument. The formatted text is what detectDocumentType inspects.
        val cpfCnpj = FormatUtils.formatDocument(transferencia?.favoredDocument!!)
        val tipoDoc = FormatUtils.DocumentUtils.detectDocumentType(cpfCnpj)
        // The success callback shows the masked document and throws if the response or its
        // hideDocument is null. The failure callback falls back to the formatted document.
        TransferService(this).requestDocumentDescription(
            cpfCnpj, tipoDoc,
            { resp: DocumentDescriptionResponseModel? ->
                binding.tvCpfCnpj.text = resp?.hideDocument!!
            },
            {
                binding.tvCpfCnpj.text = FormatUtils.formatDocument(cpfCnpj)
            }
        )

        val root = binding.root
        // post queues the runnable on the main thread, so it runs after onCreate returns and the
        // content view is set.
        root.post(SetupRunnable(this, 18))

        // Index 0 is also what onBackPressed triggers, so the header icon and the back key share
        // one action.
        headerBinding().imageView.setOnClickListener(TransferenciaConfirmarClickListener(this, 0))
        binding.ivAgenda.setOnClickListener(TransferenciaConfirmarClickListener(this, 1))

        (binding.clAviso.background as GradientDrawable).setColor(ContextCompat.getColor(this, R.color.Azul))

        binding.btContinuar.setOnClickListener(TransferenciaConfirmarClickListener(this, 2))
        binding.clAviso.setOnClickListener(TransferenciaConfirmarClickListener(this, 3))

        // Both conditions must hold. A TEC transfer to any other bank name still gets the PIX/TED
        // choice.
        if (transferencia?.typeTransfer == TipoTransferenciaEnum.TEC.value &&
            transferencia?.favoredBankName == "Acme Financeira") {
            mesmoBanco = true
            tipoTransferencia = 2
        }
        // With no choice to make, the type label and spinner are removed from layout entirely.
        if (mesmoBanco) {
            binding.tvLabelTipoTransferencia.visibility = View.GONE
            binding.spTipoTransferenciaPixTed.visibility = View.GONE
        } else {
            // The prompt takes position 0, which puts PIX at 1 and TED at 2, matching the values
            // stored in tipoTransferencia.
            tiposItens.add("Tipo de transferência")
            tiposItens.add("PIX")
            tiposItens.add("TED")
            val adapter: ArrayAdapter<String> = ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, tiposItens)
            binding.spTipoTransferenciaPixTed.adapter = adapter
        }

        // Runs asynchronously. The callbacks receive this activity and run after onCreate has
        // finished building the screen.
        TransferService(this).loadBancos(ListaBancosCallback(this), ErrorToastCallback(this))

        // The position is stored as is, so choosing the prompt row stores 0.
        binding.spTipoTransferenciaPixTed.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                tipoTransferencia = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
        // Preselects PIX. The listener then records position 1 once the spinner reports the
        // selection.
        binding.spTipoTransferenciaPixTed.setSelection(1)
    }

    /**
     * Back does not simply finish; it goes through the same handler as the header icon (listener
     * index 0).
     */
    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /**
     * Both status-bar hooks return false for this screen.
     */
    override fun useTransparentStatusBar(): Boolean {
        return false
    }

    override fun useLightStatusBar(): Boolean {
        return false
    }

    /**
     * Copies the transfer's fields into the card. It must run after onCreate has set both binding
     * and transferencia.
     */
    class SetupLabelsAction(private val activity: TransferenciaConfirmarActivity) : () -> Unit {
        override fun invoke() {
            val sdf: DateFormat = SimpleDateFormat("dd/MM/yyyy")
            // Groups by thousands and always shows two decimals. For example, 1234.5 becomes "R$
            // 1,234.50" in an en-US default locale. A null transferValue makes
            // DecimalFormat.format throw IllegalArgumentException.
            val pattern = "R\$ ###,###,###,##0.00"
            val df = DecimalFormat(pattern)
            val format = df.format(activity.transferencia?.transferValue)
            activity.binding.tvValor.text = format
            activity.binding.tvParaQuem.text = activity.transferencia?.favoredName
            activity.binding.tvBanco.text = activity.transferencia?.favoredBankName
            activity.binding.tvConta.text = activity.transferencia?.favoredAccountNumber
            activity.binding.tvAgencia.text = activity.transferencia?.favoredAgencyNumber
            // Any account type other than CORRENTE, including null, is shown as "Poupança".
            val accountType: String = if (activity.transferencia?.favoredAccountType == TipoContaEnum.CORRENTE.value) "Conta-Corrente" else "Poupança"
            activity.binding.tvTipoConta.text = accountType
            // A null or empty observation hides both the label and the value rather than showing a
            // blank row.
            if (!activity.transferencia?.observation.isNullOrEmpty()) {
                activity.binding.tvDescricao.text = activity.transferencia?.observation
            } else {
                activity.binding.tvLabelDescricao.visibility = View.GONE
                activity.binding.tvDescricao.visibility = View.GONE
            }
            // Today's date is formatted as dd/MM/yyyy and compared as a string with the transfer
            // date reformatted to the same pattern. Only an exact match gives "Hoje (...)"; any
            // other date, past or future, gives "Agendado (...)".
            val format1 = sdf.format(Date())
            // Throws NullPointerException if the transfer has no date.
            val transferDate = activity.transferencia?.transferDate!!
            if (format1 == FormatUtils.reformatDate(transferDate, "dd/MM/yyyy")) {
                val transferDate1 = activity.transferencia?.transferDate.toString()
                val dateBr = FormatUtils.reformatDate(transferDate1, "dd/MM/yyyy")
                activity.binding.tvData.text = java.lang.StringBuilder().append("Hoje (").append(dateBr).append(")").toString()
            } else {
                val transferDate2 = activity.transferencia?.transferDate.toString()
                val dateBr = FormatUtils.reformatDate(transferDate2, "dd/MM/yyyy")
                activity.binding.tvData.text = java.lang.StringBuilder().append("Agendado (").append(dateBr).append(")").toString()
            }
        }
    }

    /**
     * Ends only this screen; the activities below it in the back stack remain.
     */
    class CloseAction(private val activity: TransferenciaConfirmarActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * The response argument is not read. The activity's transferencia is what gets serialized into
     * the "modelo" extra for TransferenciaSenhaActivity.
     */
    class OpenPasswordAction(private val activity: TransferenciaConfirmarActivity) : (TransferenciaResponseModel) -> Unit {
        override fun invoke(response: TransferenciaResponseModel) {
            val intent = Intent(activity, TransferenciaSenhaActivity::class.java)
            val gson = Gson()
            val modelo = gson.toJson(activity.transferencia)
            intent.putExtra("modelo", modelo)
            activity.startActivity(intent)
        }
    }

    /**
     * The exception is not shown or logged. The user sees only a fixed long toast.
     */
    class SaveErrorAction(private val activity: TransferenciaConfirmarActivity) : (Exception) -> Unit {
        override fun invoke(error: Exception) {
            Toast.makeText(activity, "Não foi possível salvar os dados da transferência", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Shared stateless action for callbacks that need a function but should do nothing.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    companion object {
        internal const val DEFAULT_INDEX: Int = 0
    }
}
