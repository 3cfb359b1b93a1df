/*
 * Sets up the card password change. onCreate reads the card id from the intent before it builds
 * the pager adapter, and the adapter gets this activity, whose public cartaoId is already set by
 * then.
 */
package br.com.altelio.contadigital.ui.cartao

import android.os.Bundle
import app.card.flow.CardPasswordPagerAdapter
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

/**
 * Changes the password of the card given in "id_cartao": transactional password, new password,
 * confirmation (CardPasswordPagerAdapter).
 */
class AlterarSenhaCartaoActivity : BaseActivity() {

    var cartaoId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_alterar_senha_cartao, null, false))
        // Null when the intent has no "id_cartao" extra.
        cartaoId = intent.getStringExtra("id_cartao")
        findViewById<SwipeLockableViewPager>(R.id.viewPager).adapter = CardPasswordPagerAdapter(this)
    }
}
