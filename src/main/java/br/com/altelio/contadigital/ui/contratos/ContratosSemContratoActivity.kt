package br.com.altelio.contadigital.ui.contratos

import android.os.Bundle
import android.view.View
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

/**
 * Shown when the customer has no contract: a note and a button back.
 */
class ContratosSemContratoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_contratos_sem_contrato, null, false))
        findViewById<View>(R.id.ivVoltar).setOnClickListener { finish() }
        findViewById<View>(R.id.btVoltar).setOnClickListener { finish() }
    }
}
