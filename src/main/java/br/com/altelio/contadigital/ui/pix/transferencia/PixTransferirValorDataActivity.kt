/*
 * A Pix transfer screen that shows a payment deserialized from the intent's JSON extras and lets
 * the user edit the amount and description inline. The user can also open scheduling and continue.
 * Each click and editor action goes to a shared listener class with a numeric code, which calls
 * back into public methods such as showValorEditor, showDescricaoEditor and updateContinueButton.
 * The binding and the mutated button drawable are set in onCreate before any of those callbacks
 * can run. The continue button is enabled only while both the amount text and the date text are
 * non-empty.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import br.com.altelio.contadigital.model.response.TalriZaCodeConsultResponseModel

import api.client.CurrencyTextWatcher
import api.client.DeviceUtils
import api.client.FormatUtils

import bindings.ActivityPixTransferirValorDataBinding

import api.TransferService

import app.pix.listeners.PixValorDataClickListener
import app.pix.listeners.PixValorDataEditorActionListener
import app.pix.listeners.SetupRunnable

import app.clicks2.ClickDispatcher
import app.pinentry.BaseActivity2

import com.google.gson.Gson

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PixTransferirValorDataActivity : BaseActivity2() {

    lateinit var binding: ActivityPixTransferirValorDataBinding
    /**
     * Must be filled from the "pagamento" extra; if that extra is missing, the first read in
     * onCreate throws because the property is still uninitialized.
     */
    lateinit var mPagamento: PagamentoPixModel
    /**
     * Stays null when the "consulta" extra is absent, so every use checks for null first.
     */
    var consulta: TalriZaCodeConsultResponseModel? = null

    /**
     * A private mutated copy of the button background, recolored by updateContinueButton; it must
     * be assigned before that method first runs.
     */
    lateinit var mButtonContinuarDrawable: GradientDrawable

    companion object {
        const val ESTADO_INICIAL = 0
    }

    override fun useTransparentStatusBar(): Boolean = false
    override fun useLightStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPixTransferirValorDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        headerBinding().titleView.text = getString(R.string.pix_transferir_com_title)

        val json = intent.getStringExtra("pagamento")
        if (json != null) mPagamento = Gson().fromJson(json, PagamentoPixModel::class.java)
        val jsonConsulta = intent.getStringExtra("consulta")
        if (jsonConsulta != null) consulta = Gson().fromJson(jsonConsulta, TalriZaCodeConsultResponseModel::class.java)

        binding.tvNome.text = mPagamento.beneficiaryName
        val documento = FormatUtils.formatDocument(mPagamento.documentBeneficiary)
        // Both callbacks fill tvCpf: on success it uses hideDocument when present, otherwise the
        // locally masked document; on failure it always uses the mask.
        TransferService(this).requestDocumentDescription(
            documento, FormatUtils.DocumentUtils.detectDocumentType(documento),
            { response -> binding.tvCpf.text = response?.hideDocument ?: FormatUtils.DocumentUtils.maskDocument(documento) },
            { binding.tvCpf.text = FormatUtils.DocumentUtils.maskDocument(documento) }
        )

        // A value of 1234.5 formats as R$ 1.234,50 in the pt-BR locale; a formatting exception
        // leaves empty text, which keeps the continue button disabled.
        val valor = mPagamento.transactionValue
        val valorFormatado = if (valor != null) {
            try {
                NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format(valor)
            } catch (e: Exception) {
                ""
            }
        } else {
            "R$ 0,00"
        }
        binding.tvValor.text = valorFormatado
        // Seeds the inline editor with the same text as the label, so opening it starts from the
        // shown amount.
        binding.etValor.setText(binding.tvValor.text)

        binding.tvDescricao.text = mPagamento.freeField
        binding.tvData.text = mPagamento.paymentDate

        // When the amount came with the payment, the label is disabled and its edit icon hidden;
        // showValorEditor rereads this flag and does nothing in that case.
        val valueInformed = intent.getBooleanExtra("valueInformed", false)
        binding.tvValor.isEnabled = !valueInformed
        binding.ivEscValor.visibility = if (valueInformed) View.INVISIBLE else View.VISIBLE

        // The numeric argument of the shared listeners selects the action they perform.
        binding.clMainLayout.post(SetupRunnable(this, 9))

        headerBinding().imageView.setOnClickListener(
            PixValorDataClickListener(
                this,
                0,
            )
        )

        // mutate() gives this button its own drawable state, so setColor does not recolor other
        // views using the same resource; the cast requires the resource to be a shape drawable.
        val drawable = ContextCompat.getDrawable(this, R.drawable.rounded_button_stroke_emprestimo_azul)!!.mutate()
        mButtonContinuarDrawable = drawable as GradientDrawable
        binding.btContinuar.background = mButtonContinuarDrawable
        // Runs while tvData still holds paymentDate; the "Hoje" text set below is not reflected
        // until this is called again.
        updateContinueButton()

        binding.ivEscValor.setOnClickListener(
            PixValorDataClickListener(
                this,
                1
            )
        )
        binding.tvValor.setOnClickListener(
            PixValorDataClickListener(
                this,
                2
            )
        )
        binding.ivEscDescricao.setOnClickListener(
            PixValorDataClickListener(
                this,
                3
            )
        )
        binding.tvDescricao.setOnClickListener(
            PixValorDataClickListener(
                this,
                4
            )
        )
        binding.etValor.addTextChangedListener(
            CurrencyTextWatcher(
                binding.etValor,
                null
            )
        )

        binding.etValor.setOnEditorActionListener(
            PixValorDataEditorActionListener(
                this,
                0
            )
        )

        binding.etDescricao.setOnEditorActionListener(
            PixValorDataEditorActionListener(
                this,
                1
            )
        )

        val current = Date()
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        val dataFormatada = try {
            sdf.format(current)
        } catch (e: Exception) {
            ""
        }
        // Replaces the paymentDate text set earlier with today's date in dd/MM/yyyy form.
        binding.tvData.text = "Hoje ($dataFormatada)"
        val calendar = Calendar.getInstance()

        // The same Calendar instance is handed to the dispatcher, so any date it changes lives in
        // this object.
        binding.ivAgendarPag.setOnClickListener(
            ClickDispatcher(
                this,
                calendar,
                23,
            )
        )
        binding.btContinuar.setOnClickListener(
            PixValorDataClickListener(
                this,
                5
            )
        )
        // The double-bang is needed because a mutable property cannot be smart-cast; a positive
        // expirationCalendarSeconds hides the scheduling icon.
        if (consulta != null && consulta!!.expirationCalendarSeconds > 0) {
            binding.ivAgendarPag.visibility = View.INVISIBLE
        }
    }

    /**
     * Treats null text as empty, so either an empty amount or an empty date disables the button
     * and applies the disabled colors.
     */
    fun updateContinueButton() {
        val temValor = binding.tvValor.text?.isNotEmpty() == true
        val temData = binding.tvData.text?.isNotEmpty() == true
        val habilitado = temValor && temData
        if (habilitado) {
            binding.btContinuar.isEnabled = true
            binding.btContinuar.isClickable = true
            mButtonContinuarDrawable.setColor(
                ContextCompat.getColor(
                    this,
                    R.color.buttonColorEmprestimo
                )
            )
            binding.btContinuar.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        } else {
            binding.btContinuar.isEnabled = false
            binding.btContinuar.isClickable = false
            mButtonContinuarDrawable.setColor(
                ContextCompat.getColor(
                    this,
                    R.color.disabledButtonBackground
                )
            )
            binding.btContinuar.setTextColor(ContextCompat.getColor(this, R.color.colorTimer))
        }
    }

    /**
     * Hides the label and its icon, then shows the EditText prefilled with the current description
     * and opens the keyboard on it.
     */
    fun showDescricaoEditor() {
        binding.tvDescricao.visibility = View.INVISIBLE
        binding.ivEscDescricao.visibility = View.INVISIBLE
        binding.etDescricao.visibility = View.VISIBLE
        binding.etDescricao.setText(binding.tvDescricao.text)
        DeviceUtils.showKeyboard(this, binding.etDescricao)
    }

    /**
     * Reads the flag from the intent each time, so the amount stays locked for the screen's whole
     * life when it came with the payment.
     */
    fun showValorEditor() {
        val valueInformed = intent.getBooleanExtra("valueInformed", false)
        if (!valueInformed) {
            binding.tvValor.visibility = View.INVISIBLE
            binding.ivEscValor.visibility = View.INVISIBLE
            binding.etValor.setText(binding.tvValor.text)
            binding.etValor.visibility = View.VISIBLE
            DeviceUtils.showKeyboard(this, binding.etValor)
        }
    }

    /**
     * Routes the back key through the header image's click listener, so back and the header button
     * take the same path.
     */
    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    // The listener's names for the editors.
    fun editValue() = showValorEditor()
    fun editFreeField() = showDescricaoEditor()

    /** Ends the closing slide. */
    class LayoutCallback(private val activity: PixTransferirValorDataActivity) : () -> Unit {
        // Finishes the activity it was built with each time it is invoked as a () -> Unit
        // callback.
        override fun invoke() {
            activity.finish()
        }
    }
}
