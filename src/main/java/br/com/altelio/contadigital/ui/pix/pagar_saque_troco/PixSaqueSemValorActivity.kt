/*
 * Shows a withdrawal from a static code whose amount the payer types. onCreate decodes the
 * withdrawal model from the JSON extra, or uses an empty one, and fills in the receiver and
 * institution. secondaryButton is the editable field here: it takes the currency mask, the focus
 * listener and the editor action. The header, action and mainView clicks go to
 * PixSaqueSemValorClickListener with selectors 0 to 2. A posted setup task runs after onCreate,
 * and back replays the header click.
 */
package br.com.altelio.contadigital.ui.pix.pagar_saque_troco

import android.os.Bundle
import android.view.View
import api.client.CurrencyTextWatcher
import api.client.FormatUtils
import app.accesscontrol.EditorActionHandler
import app.accesscontrol.FocusStrokeListener
import app.binding.PixSaqueSemValorBinding
import app.listeners2.ActivityViewSetupTask
import app.pinentry.BaseActivity2
import app.pix.PixSaqueSemValorClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PixSaqueTrocoModel
import com.google.gson.Gson

/**
 * PIX withdrawal from a static QR code that leaves the amount to the payer ("pixSaqueTroco").
 */
class PixSaqueSemValorActivity : BaseActivity2() {

    lateinit var binding: PixSaqueSemValorBinding
    lateinit var pixSaqueTroco: PixSaqueTrocoModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixSaqueSemValorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pixSaqueTroco = Gson().fromJson(intent.getStringExtra("pixSaqueTroco"), PixSaqueTrocoModel::class.java) ?: PixSaqueTrocoModel()
        headerBinding().titleView.text = getString(R.string.pix_saque_title)
        binding.nameText.text = pixSaqueTroco.beneficiaryName ?: ""
        // Null fields from the code are shown as empty text, not as the word null.
        binding.institutionText.text = pixSaqueTroco.beneficiaryInstitutionName ?: ""

        // The currency mask rewrites the text on each edit, so other code reading this field gets
        // the formatted string, not raw digits.
        binding.secondaryButton.addTextChangedListener(CurrencyTextWatcher(binding.secondaryButton, null))
        binding.secondaryButton.onFocusChangeListener = FocusStrokeListener(this, 7)
        binding.secondaryButton.setOnEditorActionListener(EditorActionHandler(this, 16))

        headerBinding().imageView.setOnClickListener(PixSaqueSemValorClickListener(this, 0))
        binding.actionButton.setOnClickListener(PixSaqueSemValorClickListener(this, 1))
        // mainView is the clickable eye: selector 2 handles its click, and BalanceListener swaps
        // its image.
        binding.mainView.setOnClickListener(PixSaqueSemValorClickListener(this, 2))

        binding.rootView.post(ActivityViewSetupTask(this, 27))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /** The balance arrived: shown, and the eye closes. */
    class BalanceListener(private val activity: PixSaqueSemValorActivity) : (Number) -> Unit {
        override fun invoke(saldo: Number) {
            // footerView is hidden on both outcomes, and labelFive gets either the formatted
            // balance or the error string.
            activity.binding.footerView.visibility = View.GONE
            activity.binding.labelFive.text = FormatUtils.formatCurrency(saldo.toDouble())
            // The eye-off image marks the balance as shown; the error path leaves the image as it
            // was.
            activity.binding.mainView.setImageResource(R.mipmap.ic_eye_off)
        }
    }

    /** The balance could not be read. */
    class BalanceErrorListener(private val activity: PixSaqueSemValorActivity) : (Exception?) -> Unit {
        override fun invoke(e: Exception?) {
            activity.binding.footerView.visibility = View.GONE
            activity.binding.labelFive.text = activity.getString(R.string.home_saldo_erro)
        }
    }
}
