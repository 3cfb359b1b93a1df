/*
 * Runs the withdrawal screen for a dynamic code. onCreate decodes the withdrawal model and the
 * code lookup from JSON intent extras and falls back to empty models when an extra is absent. It
 * fills in the receiver, then uses consulta.modalityChangeWithdrawal to decide whether the amount
 * is typed or fixed. Clicks, the message field's editor action and its focus go to outside
 * listeners built with this activity and numeric selectors, and a setup task is posted to run
 * after onCreate. The public binding, setConfirmEnabled, updateButtonState and the two balance
 * listeners are what change the screen afterwards.
 */
package br.com.altelio.contadigital.ui.pix.pagar_saque_troco

import android.os.Bundle
import android.view.View
import api.client.CurrencyTextWatcher
import api.client.FormatUtils
import app.accesscontrol.EditorActionHandler
import app.accesscontrol.FocusStrokeListener
import app.binding.PixSaqueBinding
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2
import app.pix.PixSaqueAmountWatcher
import app.pix.PixSaqueClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PixSaqueTrocoModel
import br.com.altelio.contadigital.model.response.TalriZaCodeConsultResponseModel
import com.google.gson.Gson

/**
 * PIX withdrawal read from a dynamic QR code ("pixSaqueTroco", "consulta"): the receiver, the amount
 * (typed when the code lets the payer choose it) and an optional message; then the password.
 */
class PixSaqueActivity : BaseActivity2() {

    lateinit var binding: PixSaqueBinding
    lateinit var pixSaqueTroco: PixSaqueTrocoModel
    lateinit var consulta: TalriZaCodeConsultResponseModel
    /** The editor handler's name for the withdrawal. */
    val model get() = pixSaqueTroco

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixSaqueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Gson returns null for a null string, so a missing extra gives a default model instead of
        // a crash at the lateinit read.
        pixSaqueTroco = Gson().fromJson(intent.getStringExtra("pixSaqueTroco"), PixSaqueTrocoModel::class.java) ?: PixSaqueTrocoModel()
        consulta = Gson().fromJson(intent.getStringExtra("consulta"), TalriZaCodeConsultResponseModel::class.java) ?: TalriZaCodeConsultResponseModel()
        headerBinding().titleView.text = getString(R.string.pix_saque_title)
        // Null name or institution fields are shown as empty text.
        binding.nameText.text = pixSaqueTroco.beneficiaryName ?: ""
        binding.institutionText.text = pixSaqueTroco.beneficiaryInstitutionName ?: ""

        // Modality 1 lets the payer type the amount; otherwise the code's amount is shown fixed.
        if (consulta.modalityChangeWithdrawal == 1L) {
            // Both watchers stay on the field: the currency mask formats each edit, and
            // PixSaqueAmountWatcher also sees every change.
            binding.secondInputField.addTextChangedListener(CurrencyTextWatcher(binding.secondInputField, null))
            binding.secondInputField.addTextChangedListener(PixSaqueAmountWatcher(this))
            // In editable mode confirm starts disabled, because the field starts empty;
            // setConfirmEnabled(true) is what turns it back on.
            setConfirmEnabled(false)
        } else {
            // In fixed mode the code's cash is formatted into the field, and the field is disabled
            // so it cannot be edited.
            binding.secondInputField.setText(FormatUtils.formatCurrency(pixSaqueTroco.cash))
            binding.secondInputField.isEnabled = false
        }

        headerBinding().imageView.setOnClickListener(PixSaqueClickListener(this, 0))
        binding.inputButton.setOnClickListener(PixSaqueClickListener(this, 1))
        binding.secondImage.setOnClickListener(PixSaqueClickListener(this, 2))
        binding.firstImage.setOnClickListener(PixSaqueClickListener(this, 3))
        binding.firstInputField.setOnEditorActionListener(EditorActionHandler(this, 15))
        binding.firstInputField.onFocusChangeListener = FocusStrokeListener(this, 6)

        // Posting defers the task until after onCreate has returned, when the views are attached.
        binding.rootView.post(ActivityViewSetupTask(this, 24))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    fun setConfirmEnabled(enabled: Boolean) {
        binding.inputButton.isEnabled = enabled
    }

    /**
     * The pencil reopens the message for editing.
     */
    fun updateButtonState() {
        // The pencil and the shown message are hidden and the input takes their place;
        // requestFocus lets typing start at once.
        binding.fifthIcon.visibility = View.GONE
        binding.firstImage.visibility = View.GONE
        binding.firstInputField.visibility = View.VISIBLE
        binding.firstInputField.requestFocus()
    }

    /** The balance arrived: shown, and the eye closes. */
    class BalanceListener(private val activity: PixSaqueActivity) : (Number) -> Unit {
        override fun invoke(saldo: Number) {
            activity.binding.progressBar.visibility = View.GONE
            activity.binding.fourthIcon.text = FormatUtils.formatCurrency(saldo.toDouble())
            activity.binding.secondImage.setImageResource(R.mipmap.ic_eye_off)
        }
    }

    /** The balance could not be read. */
    class BalanceErrorListener(private val activity: PixSaqueActivity) : (Exception?) -> Unit {
        override fun invoke(e: Exception?) {
            // The exception is not read. The progress bar is hidden here just as on success, so
            // both outcomes end the loading state.
            activity.binding.progressBar.visibility = View.GONE
            activity.binding.fourthIcon.text = activity.getString(R.string.home_saldo_erro)
        }
    }
}
