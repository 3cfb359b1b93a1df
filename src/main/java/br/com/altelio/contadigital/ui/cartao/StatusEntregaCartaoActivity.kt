package br.com.altelio.contadigital.ui.cartao

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import api.CardRepository
import app.cartao.CartaoResponseHandler
import app.cartao.StatusEntregaClickListener
import app.pinentry.BaseActivity
import app.ui.listeners.WindowInsetsListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.CartaoResponseModel

/**
 * Delivery status of a requested card: the expected delivery date (12 business days after the
 * request) and the business days left. From here the card is unlocked once it arrives.
 */
class StatusEntregaCartaoActivity : BaseActivity() {

    class Binding(val root: View) {
        val forgotPasswordText: TextView = root.findViewById(R.id.tvTitulo)
        val tvDataEntrega: TextView = root.findViewById(R.id.tvDataEntrega)
        val tvDiasRestantes: TextView = root.findViewById(R.id.tvDiasRestantes)
    }

    lateinit var binding: Binding
    var cartaoResponse: CartaoResponseModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(layoutInflater.inflate(R.layout.activity_status_entrega_cartao, null, false))
        setContentView(binding.root)
        findViewById<View>(R.id.ivVoltar).setOnClickListener(StatusEntregaClickListener(this, 0))
        findViewById<View>(R.id.btDesbloquear).setOnClickListener(StatusEntregaClickListener(this, 1))
        findViewById<View>(R.id.tvAtendimento).setOnClickListener(StatusEntregaClickListener(this, 2))
        if (Build.VERSION.SDK_INT >= 28) {
            binding.root.setOnApplyWindowInsetsListener(WindowInsetsListener(this, 5))
        }
        CardRepository(this).fetchCards(CartaoResponseHandler(this))
    }

    /**
     * elapsed is the count of business days since the request.
     */
    fun updateDaysRemaining(elapsed: Int) {
        binding.tvDiasRestantes.text = getString(R.string.cartao_entrega_dias_restantes, maxOf(0, PRAZO_ENTREGA - elapsed))
    }

    companion object {
        const val PRAZO_ENTREGA = 12
    }
}
