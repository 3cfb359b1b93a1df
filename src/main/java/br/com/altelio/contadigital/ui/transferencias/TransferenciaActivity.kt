package br.com.altelio.contadigital.ui.transferencias

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.pinentry.BaseActivity2
import app.pix.listeners.SetupRunnable
import app.transfer.receipt.TransferenciaClickListener
import br.com.altelio.contadigital.R

/**
 * Start of the transfers: the user's favourites, the scheduled transfers or a new transfer, whose
 * type is picked next (TransferenciaTipoActivity).
 */
class TransferenciaActivity : BaseActivity2() {

    /**
     * The views the listeners read: the screen's layout and the card that slides in and out.
     */
    class Binding(view: View) {
        val buttonView: ConstraintLayout = view.findViewById(R.id.clMainLayout)
        val secondInput: NestedScrollView = view.findViewById(R.id.clMainCardBody)
        val btMeusFavoritos: Button = view.findViewById(R.id.btMeusFavoritos)
        val btNovaTransferencia: Button = view.findViewById(R.id.btNovaTransferencia)
        val ivAgenda: ImageView = view.findViewById(R.id.ivAgenda)
    }

    lateinit var binding: Binding

    /**
     * Closes the screen once the card has slid out.
     */
    class TransitionCallback(private val activity: TransferenciaActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_transferencia, null, false)
        binding = Binding(view)
        setContentView(view)

        headerBinding().titleView.text = getString(R.string.transf_title)
        headerBinding().imageView.setOnClickListener(TransferenciaClickListener(this, 0))
        binding.btMeusFavoritos.setOnClickListener(TransferenciaClickListener(this, 1))
        binding.ivAgenda.setOnClickListener(TransferenciaClickListener(this, 2))
        binding.btNovaTransferencia.setOnClickListener(TransferenciaClickListener(this, 3))

        binding.buttonView.post(SetupRunnable(this, 15))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }
}
