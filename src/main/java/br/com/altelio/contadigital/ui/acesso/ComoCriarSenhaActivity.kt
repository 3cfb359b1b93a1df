package br.com.altelio.contadigital.ui.acesso

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import app.clicks2.TutorialPagerAdapter
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

/**
 * Tips on how to create a password; "senhaAcesso" false shows those of the transaction password.
 */
class ComoCriarSenhaActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_como_criar_senha)
        val adapter = TutorialPagerAdapter(this, intent.getBooleanExtra("senhaAcesso", true))
        findViewById<ViewPager>(R.id.viewPage).adapter = adapter
    }
}
