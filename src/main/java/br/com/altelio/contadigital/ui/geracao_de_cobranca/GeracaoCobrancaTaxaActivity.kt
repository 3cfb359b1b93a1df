/*
 * onCreate wires the activate button to TaxaClickHandler action 0 and the header arrow to action
 * 1. The two nested classes are the outcomes of the activation: success opens the new boleto's
 * form, and error leaves this screen as it is.
 */
package br.com.altelio.contadigital.ui.geracao_de_cobranca

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import app.billing.click.TaxaClickHandler
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R

/**
 * Activates the boleto charge (POST billets/activation-fee); once active, the new boleto's form
 * opens.
 */
class GeracaoCobrancaTaxaActivity : BaseActivity2() {

    class OnStatusTaxaSuccess(private val activity: GeracaoCobrancaTaxaActivity) : (String) -> Unit {
        /**
         * The status text is not read, so any successful answer opens the form.
         */
        override fun invoke(status: String) {
            activity.startActivity(Intent(activity, GeracaoCobrancaPasso2Activity::class.java))
            // Finishing removes this screen from the back stack, so back from the form does not
            // return here.
            activity.finish()
        }
    }

    /** The error was already shown by the callback; the screen stays open. */
    class OnStatusTaxaError(private val activity: GeracaoCobrancaTaxaActivity) : (Exception) -> Unit {
        override fun invoke(e: Exception) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_geracao_cobranca_taxa, null, false))
        headerBinding().titleView.text = getString(R.string.gerar_cobranca_title)
        headerBinding().imageView.setOnClickListener(TaxaClickHandler(this, 1))
        findViewById<Button>(R.id.btAtivar).setOnClickListener(TaxaClickHandler(this, 0))
    }
}
