package br.com.altelio.contadigital.ui.pix.transferencia

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.binding.PixParaQuemBinding
import app.pinentry.BaseActivity2
import app.pix.listeners.PixWhoClickListener
import app.pix.listeners.SetupRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.request.PagamentoPixModel

/**
 * Transfer by bank account, first step: to one's own account in another bank (the CPF stored at
 * login), to a natural person or to a company. Each choice goes on with a new payment.
 */
class PixTransferirComContaParaQuemActivity : BaseActivity2() {

    lateinit var binding: PixParaQuemBinding
    var mPagamento = PagamentoPixModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixParaQuemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        headerBinding().titleView.text = getString(R.string.pix_transferir_com_title)

        headerBinding().imageView.setOnClickListener(PixWhoClickListener(this, PixWhoClickListener.ACTION_PASSO_TRES))
        binding.ownAccountOption.setOnClickListener(PixWhoClickListener(this, PixWhoClickListener.ACTION_CHAVE_CPF_PROPRIA))
        binding.personOption.setOnClickListener(PixWhoClickListener(this, PixWhoClickListener.ACTION_CONTA_SALVA))
        binding.companyOption.setOnClickListener(PixWhoClickListener(this, 3))

        binding.rootView.post(SetupRunnable(this, 3))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /** Ends the closing slide. */
    class ComContaParaQuemAction(private val activity: PixTransferirComContaParaQuemActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }
}
