package br.com.altelio.contadigital.ui.pagamentos

import android.os.Bundle
import app.listeners2.ActionClickListener
import app.pinentry.BaseActivity2
import br.com.altelio.contadigital.R

/**
 * The payments agenda: hosts the cancelling of a scheduled payment (CancelarAgendamentoSenhaDialog,
 * origin "P"); the header's back arrow closes it.
 */
class PagamentosAgendaActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_pagamentos_agenda, null, false))
        headerBinding().titleView.text = getString(R.string.pagamentos_title)
        headerBinding().imageView.setOnClickListener(ActionClickListener(this, 13))
    }
}
