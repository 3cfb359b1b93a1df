package br.com.altelio.contadigital.ui.transferencias

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import api.TransferService
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.transfer.receipt.TransferenciaTipoClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.TipoTransferenciaEnum
import br.com.altelio.contadigital.model.response.TransferenciaResponseModel
import com.google.gson.Gson

/**
 * Picks the kind of transfer: between accounts of the bank (TEC) or to another bank (TED). The
 * chosen kind starts the transfer, whose model is handed on under "modelo".
 */
class TransferenciaTipoActivity : BaseActivity2() {

    class Binding(view: View) {
        val contentLayout: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val scrollView: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val tvTec: TextView = view.findViewById(R.id.tvTec)
        val tvTed: TextView = view.findViewById(R.id.tvTed)
        val ivAgenda: ImageView = view.findViewById(R.id.ivAgenda)
    }

    lateinit var binding: Binding

    class OnTransitionEnd(private val activity: TransferenciaTipoActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    /**
     * Runs once access control lets the between-accounts transfer through.
     */
    class OnTecAllowed(private val activity: TransferenciaTipoActivity) : () -> Unit {
        override fun invoke() {
            activity.startTransfer(TipoTransferenciaEnum.TEC)
        }
    }

    /**
     * Runs once access control lets the TED through.
     */
    class OnTedAllowed(private val activity: TransferenciaTipoActivity) : () -> Unit {
        override fun invoke() {
            activity.startTransfer(TipoTransferenciaEnum.TED)
        }
    }

    /**
     * Starts the transfer on the server (POST transfers); its code becomes the transfer's id, under
     * which it is filled in (PATCH) and confirmed with the password later. Between accounts the
     * bank is this one, under the name the confirmation knows it by; a TED takes it from the bank
     * list.
     */
    fun startTransfer(tipo: TipoTransferenciaEnum) {
        TransferService(this).startTransfer(tipo.value, { codigo ->
            val transferencia = TransferenciaResponseModel()
            transferencia.id = codigo
            transferencia.typeTransfer = tipo.value
            if (tipo == TipoTransferenciaEnum.TEC) transferencia.favoredBankName = "Acme Financeira"
            val intent = Intent(this, TransferenciaParaQuemActivity::class.java)
            intent.putExtra("modelo", Gson().toJson(transferencia))
            startActivity(intent)
        }, {})
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_transferencia_tipo, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.transf_title)
        headerBinding().imageView.setOnClickListener(TransferenciaTipoClickListener(this, 0))
        binding.ivAgenda.setOnClickListener(TransferenciaTipoClickListener(this, 1))
        binding.tvTec.setOnClickListener(TransferenciaTipoClickListener(this, 2))
        binding.tvTed.setOnClickListener(TransferenciaTipoClickListener(this, 3))

        binding.contentLayout.post(SetupRunnable(this, 24))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }
}
