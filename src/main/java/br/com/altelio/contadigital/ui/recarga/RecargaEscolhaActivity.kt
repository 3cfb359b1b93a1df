package br.com.altelio.contadigital.ui.recarga

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import app.listeners2.ActionClickListener
import app.pinentry.BaseActivity2
import app.recarga.listeners.RecargaEscolhaItemClickListener
import br.com.altelio.contadigital.R

/**
 * Picks one of the options "array" under the title "title" (the operators, or an operator's
 * values); the chosen row goes back as "index".
 */
class RecargaEscolhaActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_recarga_escolha, null, false))
        headerBinding().titleView.text = intent.getStringExtra("title")
        headerBinding().imageView.setOnClickListener(ActionClickListener(this, 22))

        val opcoes = intent.getStringArrayExtra("array") ?: emptyArray()
        val lista = findViewById<ListView>(R.id.lvOpcoes)
        lista.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, opcoes)
        lista.onItemClickListener = RecargaEscolhaItemClickListener(this, intent.getIntExtra("positionFavorito", -1))
    }
}
