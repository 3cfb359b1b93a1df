/*
 * Stores the nsu as the model protocol and opens the receipt activity with it as the "nsu" extra.
 */
package app.selvira

import android.content.Intent
import br.com.altelio.contadigital.ui.recarga.RecargaComprovanteActivity

/**
 * Stores the nsu and opens the receipt screen
 */
class ComprovanteHandler(
    private val presenter: RechargePagerAdapter,
) : (String) -> Unit {

    override fun invoke(nsu: String) {
        presenter.model.protocol = nsu
        val intent = Intent(presenter.activity, RecargaComprovanteActivity::class.java)
        intent.putExtra("nsu", presenter.model.protocol)
        presenter.activity.startActivity(intent)
        // Finishing after startActivity removes the recharge screen from the back stack, so Back
        // does not return to it.
        presenter.activity.finish()
    }
}
