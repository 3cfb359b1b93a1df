package br.com.altelio.contadigital.ui.cartao

import android.os.Bundle
import app.card.flow.ForgotPasswordPagerAdapter
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.SwipeLockableViewPager

/**
 * Sets a new password for the card given in "id_cartao" when the old one is forgotten:
 * transactional password, new password, confirmation (ForgotPasswordPagerAdapter).
 */
class EsqueciSenhaCartaoActivity : BaseActivity() {

    var cartaoId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_esqueci_senha_cartao, null, false))
        cartaoId = intent.getStringExtra("id_cartao")
        findViewById<SwipeLockableViewPager>(R.id.viewPager).adapter = ForgotPasswordPagerAdapter(this)
    }
}
