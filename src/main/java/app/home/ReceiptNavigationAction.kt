/*
 * Called with an nsu string, it stores the nsu as the bill's authentication and opens the receipt
 * screen with it as the nsu extra. It then finishes this activity and those beneath it in its task
 * affinity.
 */
package app.home

import android.content.Intent
import br.com.altelio.contadigital.ui.pagamentos.PagamentoComprovanteActivity
import br.com.altelio.contadigital.ui.pagamentos.PagamentosActivity

class ReceiptNavigationAction(
    val adapter: PagamentosAdapter
) : (String) -> Unit {

    override fun invoke(nsu: String) {
        adapter.boleto?.authentication = nsu
        val activity: PagamentosActivity = adapter.activity
        val intent: Intent = Intent(
            adapter.activity,
            PagamentoComprovanteActivity::class.java
        )
        intent.putExtra("nsu", adapter.boleto?.authentication)
        activity.startActivity(intent)
        activity.finishAffinity()
    }
}
