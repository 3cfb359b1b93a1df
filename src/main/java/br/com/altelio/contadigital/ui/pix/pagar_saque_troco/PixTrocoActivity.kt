/*
 * Runs the purchase-with-change screen. onCreate decodes the withdrawal model and the code lookup
 * from JSON extras, or uses empty ones, then sets up the change field according to
 * consulta.modalityChangeWithdrawal. It wires outside listeners by selector and finally calls
 * reloadData to fill in the values. reloadData can be called again: it redraws the code's data and
 * puts the message back into edit mode. The two callbacks update the balance row when the balance
 * request finishes.
 */
package br.com.altelio.contadigital.ui.pix.pagar_saque_troco

import android.os.Bundle
import android.view.View
import api.client.CurrencyTextWatcher
import api.client.FormatUtils
import app.accesscontrol.EditorActionHandler
import app.accesscontrol.FocusStrokeListener
import app.binding.PixTrocoBinding
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2
import app.pix.PixTrocoAmountWatcher
import app.pix.PixTrocoClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PixSaqueTrocoModel
import br.com.altelio.contadigital.model.response.TalriZaCodeConsultResponseModel
import com.google.gson.Gson

/**
 * PIX purchase with change ("pixSaqueTroco", "consulta"): the purchase amount from the code, the
 * change (typed when the code allows it) and their total, with an optional message.
 */
class PixTrocoActivity : BaseActivity2() {

    lateinit var binding: PixTrocoBinding
    lateinit var model: PixSaqueTrocoModel
    lateinit var consulta: TalriZaCodeConsultResponseModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixTrocoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        model = Gson().fromJson(intent.getStringExtra("pixSaqueTroco"), PixSaqueTrocoModel::class.java) ?: PixSaqueTrocoModel()
        consulta = Gson().fromJson(intent.getStringExtra("consulta"), TalriZaCodeConsultResponseModel::class.java) ?: TalriZaCodeConsultResponseModel()
        headerBinding().titleView.text = getString(R.string.pix_troco_title)

        // Modality 1 lets the payer type the change; otherwise the code's change is shown fixed.
        if (consulta.modalityChangeWithdrawal == 1L) {
            binding.amountInput.addTextChangedListener(CurrencyTextWatcher(binding.amountInput, null))
            // PixTrocoAmountWatcher receives consulta along with the activity, so it has the
            // purchase value when the typed change alters.
            binding.amountInput.addTextChangedListener(PixTrocoAmountWatcher(this, consulta))
        } else {
            // In fixed mode no text watcher is attached, so the setText in reloadData triggers
            // neither the mask nor the amount watcher.
            binding.amountInput.isEnabled = false
        }
        // The focus listener is attached in both modes, even when the field is disabled.
        binding.amountInput.onFocusChangeListener = FocusStrokeListener(this, 8)
        binding.messageInput.setOnEditorActionListener(EditorActionHandler(this, 17))

        headerBinding().imageView.setOnClickListener(PixTrocoClickListener(this, 0))
        binding.inputButton.setOnClickListener(PixTrocoClickListener(this, 1))
        binding.balanceVisibilityIcon.setOnClickListener(PixTrocoClickListener(this, 2))
        binding.editMessageIcon.setOnClickListener(PixTrocoClickListener(this, 3))

        // reloadData has to run after model and consulta are set, since it reads both.
        reloadData()
        binding.rootView.post(ActivityViewSetupTask(this, 28))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /**
     * Shows the code's data again and reopens the message for editing.
     */
    fun reloadData() {
        binding.nameText.text = model.beneficiaryName ?: ""
        binding.institutionText.text = model.beneficiaryInstitutionName ?: ""
        // The purchase value always comes from the code lookup, never from the typed field.
        binding.purchaseText.text = FormatUtils.formatCurrency(consulta.finalValue)
        // In modality 1 the change is typed, so neither the field nor the total is overwritten
        // here.
        if (consulta.modalityChangeWithdrawal != 1L) {
            binding.amountInput.setText(FormatUtils.formatCurrency(model.cash))
            // A null cash counts as 0.0; for example, cash 20.0 and finalValue 50.0 show a total
            // of 70.0 as currency.
            binding.totalText.text = FormatUtils.formatCurrency((model.cash ?: 0.0) + consulta.finalValue)
        }
        // The shown message and its pencil are hidden and the input made visible, so each call
        // returns the message to edit mode.
        binding.messageText.visibility = View.GONE
        binding.editMessageIcon.visibility = View.GONE
        binding.messageInput.visibility = View.VISIBLE
    }

    /** The balance arrived: shown, and the eye closes. */
    class SuccessCallback(private val activity: PixTrocoActivity) : (Number) -> Unit {
        override fun invoke(saldo: Number) {
            activity.binding.balanceProgress.visibility = View.GONE
            activity.binding.balanceText.text = FormatUtils.formatCurrency(saldo.toDouble())
            activity.binding.balanceVisibilityIcon.setImageResource(R.mipmap.ic_eye_off)
        }
    }

    /** The balance could not be read. */
    class ErrorCallback(private val activity: PixTrocoActivity) : (Exception?) -> Unit {
        override fun invoke(e: Exception?) {
            // The exception is not read; the progress bar is hidden as on success, and only the
            // text tells the two apart.
            activity.binding.balanceProgress.visibility = View.GONE
            activity.binding.balanceText.text = activity.getString(R.string.home_saldo_erro)
        }
    }
}
