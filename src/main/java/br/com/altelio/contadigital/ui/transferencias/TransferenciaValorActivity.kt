/*
 * Screen of the transfer flow where the amount is typed. onCreate reads the model and the
 * contaSemear flag, shows the receiver's name, prefills a stored amount and attaches a currency
 * watcher to the field. Taps go to one ValueClickListener, told apart by an index, and back
 * follows the header image's path. The balance request reports back through SuccessCallback or
 * ErrorCallback, and both hide the progress bar before showing their result.
 */
package br.com.altelio.contadigital.ui.transferencias

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.client.AccountHelper
import api.client.CurrencyTextWatcher
import api.client.DeviceUtils
import api.client.FormatUtils
import app.accesscontrol.EditorActionHandler
import app.accesscontrol.FocusStrokeListener
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.transfer.receipt.ValueClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel

/**
 * The amount to transfer, with the balance shown on request. "contaSemear" (a favourite of the
 * bank) skips the account type step.
 */
class TransferenciaValorActivity : BaseActivity2() {

    /**
     * Several fields are aliases: firstView is clRoot, scrollView is nsvTop and valueInput is
     * etValue, each one view under two names.
     */
    class Binding(view: View) {
        val clRoot: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val firstView: ConstraintLayout = clRoot
        val nsvTop: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val scrollView: NestedScrollView = nsvTop
        val tvFavorecido: TextView = view.findViewById(R.id.tvFavorecido)
        val etValue: EditText = view.findViewById(R.id.etValor)
        val valueInput: EditText = etValue
        val tvCurrentBalance: TextView = view.findViewById(R.id.tvSaldo)
        val pbProgress: ProgressBar = view.findViewById(R.id.pbSaldo)
        val ivEye: ImageView = view.findViewById(R.id.ivEye)
        val nextButton: Button = view.findViewById(R.id.btContinuar)
        val ivAgenda: ImageView = view.findViewById(R.id.ivAgenda)
    }

    lateinit var binding: Binding
    var model: TransferenciaResponseModel? = null
    /**
     * Set from contaSemear in onCreate, with false when the extra is absent; it is null only
     * before onCreate runs.
     */
    var flag: Boolean? = null

    class AnimationEndCallback(private val activity: TransferenciaValorActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    class SetupAction(private val activity: TransferenciaValorActivity) : () -> Unit {
        override fun invoke() {
            // Focus comes first, so the keyboard opens for the amount field.
            activity.binding.etValue.requestFocus()
            DeviceUtils.showKeyboard(activity, activity.binding.etValue)
        }
    }

    /**
     * Shows the balance that was fetched and the closed-eye icon.
     */
    class SuccessCallback(private val activity: TransferenciaValorActivity) : (Number) -> Unit {
        override fun invoke(saldo: Number) {
            activity.binding.pbProgress.visibility = View.GONE
            // Any Number subtype works because it is widened to Double before formatting; for
            // example, an Int 1500 is formatted as 1500.0.
            activity.binding.tvCurrentBalance.text = FormatUtils.formatCurrency(saldo.toDouble())
            activity.binding.ivEye.setImageResource(R.mipmap.ic_eye_off)
        }
    }

    class ErrorCallback(private val activity: TransferenciaValorActivity) : (Exception?) -> Unit {
        /**
         * The exception, which may be null, is not inspected. The user sees only the generic
         * balance error, and the balance text keeps whatever it showed before.
         */
        override fun invoke(e: Exception?) {
            activity.binding.pbProgress.visibility = View.GONE
            Toast.makeText(activity, activity.getString(R.string.home_saldo_erro), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_transferencia_valor, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.transf_title)
        model = AccountHelper(this).parseTransferencia(intent.extras)
        flag = intent.getBooleanExtra("contaSemear", false)
        // A null model leaves the receiver's name blank.
        binding.tvFavorecido.text = model?.favoredName
        // The stored amount is formatted and set before the watcher is attached, so the watcher
        // does not act on this first setText.
        model?.transferValue?.let { binding.etValue.setText(FormatUtils.formatCurrency(it)) }
        // From here on, every edit goes through CurrencyTextWatcher, which is bound to this same
        // field.
        binding.etValue.addTextChangedListener(CurrencyTextWatcher(binding.etValue, null))

        // The header image, agenda icon, continue button and eye icon share ValueClickListener,
        // and the index tells it which view was tapped.
        headerBinding().imageView.setOnClickListener(ValueClickListener(this, 0))
        binding.ivAgenda.setOnClickListener(ValueClickListener(this, 1))
        binding.nextButton.setOnClickListener(ValueClickListener(this, 2))
        binding.ivEye.setOnClickListener(ValueClickListener(this, 3))
        binding.etValue.setOnEditorActionListener(EditorActionHandler(this, 25))
        binding.etValue.onFocusChangeListener = FocusStrokeListener(this, 15)

        // Posted so the setup runs once the root layout is attached.
        binding.clRoot.post(SetupRunnable(this, 26))
    }

    override fun onBackPressed() {
        // Back takes the same path as a tap on the header's image view.
        headerBinding().imageView.performClick()
    }
}
