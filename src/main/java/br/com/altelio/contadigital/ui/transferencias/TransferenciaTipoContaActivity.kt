/*
 * Screen of the transfer flow where the receiver's account type is chosen. onCreate reads the
 * model from the extras and gives the header image, the agenda icon and both type labels one
 * TransferenciaTipoContaClickListener, told apart by an index. selectAccountType writes the chosen
 * type into that model and passes the model on as JSON under "modelo". Back follows the header
 * image's path.
 */
package br.com.altelio.contadigital.ui.transferencias

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.client.AccountHelper
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.transfer.receipt.TransferenciaTipoContaClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoContaEnum
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel
import com.google.gson.Gson

/**
 * The receiver's account type (checking or savings); then the date.
 */
class TransferenciaTipoContaActivity : BaseActivity2() {

    class Binding(view: View) {
        val contentLayout: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val scrollView: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val tvContaCorrente: TextView = view.findViewById(R.id.tvContaCorrente)
        val tvContaPoupanca: TextView = view.findViewById(R.id.tvContaPoupanca)
        val ivAgenda: ImageView = view.findViewById(R.id.ivAgenda)
    }

    lateinit var binding: Binding
    var transferencia: TransferenciaResponseModel? = null

    class OnTransitionEnd(private val activity: TransferenciaTipoContaActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Stores the enum's value as favoredAccountType, serialises the whole model with Gson and
     * starts TransferenciaDataActivity with it. This activity is not finished, so it stays behind
     * the next screen. When the model is null the assignment is skipped, and the null model is
     * still serialised and sent.
     */
    fun selectAccountType(tipo: TipoContaEnum) {
        transferencia?.favoredAccountType = tipo.value
        val intent = Intent(this, TransferenciaDataActivity::class.java)
        intent.putExtra("modelo", Gson().toJson(transferencia))
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_transferencia_tipo_conta, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.transf_title)
        // Parsed before the listeners are set, so selectAccountType sees the model that came with
        // the intent.
        transferencia = AccountHelper(this).parseTransferencia(intent.extras)

        headerBinding().imageView.setOnClickListener(TransferenciaTipoContaClickListener(this, 0))
        binding.ivAgenda.setOnClickListener(TransferenciaTipoContaClickListener(this, 1))
        binding.tvContaCorrente.setOnClickListener(TransferenciaTipoContaClickListener(this, 2))
        binding.tvContaPoupanca.setOnClickListener(TransferenciaTipoContaClickListener(this, 3))

        // Posted so the setup runs after the layout is attached.
        binding.contentLayout.post(SetupRunnable(this, 25))
    }

    override fun onBackPressed() {
        // Back takes the same path as a tap on the header's image view.
        headerBinding().imageView.performClick()
    }
}
