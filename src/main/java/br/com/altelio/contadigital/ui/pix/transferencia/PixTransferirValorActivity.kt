/*
 * Takes the PIX amount in reais and can show the account balance. The payment is parsed from
 * "pagamento" and its receiver's name is shown. The amount field gets a currency watcher plus
 * focus and editor helpers. The two balance callbacks write to the same subtitle text, one with
 * the formatted value and one with an error message, and both hide the panel view. Back goes
 * through the header icon's listener, and two hint runnables are posted to the root view.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import android.os.Bundle
import android.view.View
import android.widget.EditText
import api.client.CurrencyTextWatcher
import api.client.DeviceUtils
import api.client.FormatUtils
import app.accesscontrol.EditorActionHandler
import app.accesscontrol.FocusStrokeListener
import app.binding.PixValorBinding
import app.pinentry.BaseActivity2
import app.pix.listeners.PixValueClickListener
import app.pix.listeners.PixValueHintRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date

/**
 * PIX amount: typed in reais, with the balance shown on request. The payment goes on to the date
 * and description step. Reached from the key, account, favourite and QR code paths ("pagamento").
 */
class PixTransferirValorActivity : BaseActivity2() {

    lateinit var binding: PixValorBinding
    lateinit var pagamento: PagamentoPixModel
    /** Today, as the payment date the next step starts from. */
    var paymentDate: String = SimpleDateFormat("yyyy-MM-dd").format(Date())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixValorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pagamento = Gson().fromJson(intent.getStringExtra("pagamento"), PagamentoPixModel::class.java) ?: PagamentoPixModel()
        headerBinding().titleView.text = getString(R.string.pix_transferir_com_title)
        // A payment without a receiver name leaves the line empty.
        binding.receiverText.text = pagamento.beneficiaryName ?: ""

        val valueField = binding.inputView as EditText
        valueField.addTextChangedListener(CurrencyTextWatcher(valueField, null))
        valueField.onFocusChangeListener = FocusStrokeListener(this, 12)
        valueField.setOnEditorActionListener(EditorActionHandler(this, 21))

        headerBinding().imageView.setOnClickListener(PixValueClickListener(this, 0))
        binding.nextButton.setOnClickListener(PixValueClickListener(this, 1))
        binding.footerLayout.setOnClickListener(PixValueClickListener(this, 2))

        binding.rootView.post(PixValueHintRunnable(this, 0))
        // Runnables posted to the same view run in posting order after layout, so the one with
        // code 0 runs before the one with code 1.
        binding.rootView.post(PixValueHintRunnable(this, 1))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /** The balance arrived: shown, and the eye closes. */
    class BalanceSuccessCallback(private val activity: PixTransferirValorActivity) : (Number) -> Unit {
        override fun invoke(saldo: Number) {
            activity.binding.panelView.visibility = View.GONE
            // The Number is widened to Double before formatting, so an Int or a Long balance
            // prints the same way.
            activity.binding.subtitleText.text = FormatUtils.formatCurrency(saldo.toDouble())
            // Only the success path changes the eye icon; on error it stays as it was.
            activity.binding.footerLayout.setImageResource(R.mipmap.ic_eye_off)
        }
    }

    /** The balance could not be read. */
    class BalanceErrorCallback(private val activity: PixTransferirValorActivity) : (Exception?) -> Unit {
        override fun invoke(e: Exception?) {
            activity.binding.panelView.visibility = View.GONE
            activity.binding.subtitleText.text = activity.getString(R.string.home_saldo_erro)
        }
    }

    /** Ends the closing slide. */
    class AnimationCallback(private val activity: PixTransferirValorActivity) : () -> Unit {
        override fun invoke() {
            // The keyboard is hidden before finish, while the activity and its window still exist.
            DeviceUtils.hideKeyboard(activity)
            activity.finish()
        }
    }
}
