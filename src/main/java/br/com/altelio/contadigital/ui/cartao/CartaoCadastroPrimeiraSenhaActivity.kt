/*
 * Sets up the first-password form. The Binding finds both password fields in the inflated root.
 * The back link and the help link go to CadastroSenhaClickListener by index, and the confirm
 * button gives the card id to ClickDispatcher.
 */
package br.com.altelio.contadigital.ui.cartao

import android.os.Bundle
import android.view.View
import app.cartao.CadastroSenhaClickListener
import app.clicks2.ClickDispatcher
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import com.google.android.material.textfield.TextInputEditText

/**
 * Registers the first password of the card given in "cartao_id": the password and its
 * confirmation go to cadastrarSenhaCartao (ClickDispatcher type 3).
 */
class CartaoCadastroPrimeiraSenhaActivity : BaseActivity() {

    /**
     * The fields are looked up in the constructor, so the Binding must wrap the inflated layout
     * before anything reads it.
     */
    class Binding(val root: View) {
        val bodyLayout: TextInputEditText = root.findViewById(R.id.etSenha)
        val headerView: TextInputEditText = root.findViewById(R.id.etSenhaConfirmacao)
    }

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(layoutInflater.inflate(R.layout.cartao_cadastro_primeira_senha, null, false))
        setContentView(binding.root)
        findViewById<View>(R.id.ivVoltar).setOnClickListener(CadastroSenhaClickListener(this, 0))
        findViewById<View>(R.id.tvComoCriarSenha).setOnClickListener(CadastroSenhaClickListener(this, 1))
        // If "cartao_id" is missing, the dispatcher gets the text "null", because toString on a
        // null String? returns that.
        findViewById<View>(R.id.btConfirmar).setOnClickListener(
            ClickDispatcher(this, intent.getStringExtra("cartao_id").toString(), 3))
    }
}
