/*
 * Screen of the transfer flow that asks who receives the money. onCreate inflates the layout and
 * parses the transfer model from the intent extras into transferencia. It gives the header image,
 * the agenda icon and the three choice labels a TransferenciaParaQuemClickListener each, told
 * apart by an index from 0 to 4. Back follows the header image's path, and a setup runnable is
 * posted once the layout is attached.
 */
package br.com.altelio.contadigital.ui.transferencias

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.client.AccountHelper
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.transfer.receipt.TransferenciaParaQuemClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel

/**
 * Who receives the transfer: the user's own account, a person or a company.
 */
class TransferenciaParaQuemActivity : BaseActivity2() {

    /**
     * buttonView is the main ConstraintLayout and secondInput is the card's NestedScrollView;
     * neither is a button or an input.
     */
    class Binding(view: View) {
        val buttonView: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val secondInput: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val tvParaQuemMim: TextView = view.findViewById(R.id.tvParaQuemMim)
        val tvParaQuemPessoa: TextView = view.findViewById(R.id.tvParaQuemPessoa)
        val tvParaQuemEmpresa: TextView = view.findViewById(R.id.tvParaQuemEmpresa)
        val ivAgenda: ImageView = view.findViewById(R.id.ivAgenda)
    }

    lateinit var binding: Binding
    /**
     * Stays null until onCreate parses the extras, and it can still be null afterwards because the
     * parser's result is nullable.
     */
    var transferencia: TransferenciaResponseModel? = null

    class OnTransitionEnd(private val activity: TransferenciaParaQuemActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_transferencia_para_quem, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.transf_title)
        transferencia = AccountHelper(this).parseTransferencia(intent.extras)

        headerBinding().imageView.setOnClickListener(TransferenciaParaQuemClickListener(this, 0))
        binding.ivAgenda.setOnClickListener(TransferenciaParaQuemClickListener(this, 1))
        binding.tvParaQuemMim.setOnClickListener(TransferenciaParaQuemClickListener(this, 2))
        binding.tvParaQuemPessoa.setOnClickListener(TransferenciaParaQuemClickListener(this, 3))
        binding.tvParaQuemEmpresa.setOnClickListener(TransferenciaParaQuemClickListener(this, 4))

        // Posted on the main layout so it runs after the view is attached and measured.
        binding.buttonView.post(SetupRunnable(this, 23))
    }

    /**
     * Back takes the same path as a tap on the header's image view.
     */
    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }
}
