/*
 * Lets the user pick the receiver's account type in a transfer by bank account. The four options
 * and the header icon share one listener class, set apart by the codes 0 to 4. selectAccountType
 * writes a chosen type into the payment parsed from "pagamento" and opens the amount step. Back is
 * routed through the header icon.
 */
package br.com.altelio.contadigital.ui.pix.transferencia

import android.content.Intent
import android.os.Bundle
import app.binding.PixTipoContaBinding
import app.pinentry.BaseActivity2
import app.pix.listeners.PixAccountTypeClickListener
import app.pix.listeners.SetupRunnable
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.enums.PixTipoContaEnum
import br.com.altelio.contadigital.model.request.PagamentoPixModel
import com.google.gson.Gson

/**
 * Transfer by bank account: the receiver's account type; choosing one goes on to the amount.
 */
class PixTransferirTipoContaActivity : BaseActivity2() {

    lateinit var binding: PixTipoContaBinding
    lateinit var pagamento: PagamentoPixModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PixTipoContaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives an empty payment, since Gson returns null for a null string.
        pagamento = Gson().fromJson(intent.getStringExtra("pagamento"), PagamentoPixModel::class.java) ?: PagamentoPixModel()
        headerBinding().titleView.text = getString(R.string.pix_transferir_com_title)

        headerBinding().imageView.setOnClickListener(PixAccountTypeClickListener(this, 0))
        binding.checkingOption.setOnClickListener(PixAccountTypeClickListener(this, 1))
        binding.savingsOption.setOnClickListener(PixAccountTypeClickListener(this, 2))
        binding.salaryOption.setOnClickListener(PixAccountTypeClickListener(this, 3))
        binding.paymentOption.setOnClickListener(PixAccountTypeClickListener(this, 4))

        binding.rootView.post(SetupRunnable(this, 8))
    }

    override fun onBackPressed() {
        headerBinding().imageView.performClick()
    }

    /**
     * Stores the type's code in the payment and opens the amount step.
     */
    fun selectAccountType(tipo: PixTipoContaEnum) {
        // Only the enum's code is stored in the payment, not the enum itself.
        pagamento.beneficiaryAccountType = tipo.value
        // The updated payment travels as JSON under the same key that the amount step parses. This
        // screen is not finished here, so it stays beneath the next one.
        startActivity(Intent(this, PixTransferirValorActivity::class.java)
            .putExtra("pagamento", Gson().toJson(pagamento)))
    }

    /** Ends the closing slide. */
    class AnimationCallback(private val activity: PixTransferirTipoContaActivity) : () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }
}
