package br.com.altelio.contadigital.ui.acesso

import android.os.Bundle
import app.access.ui.LoginNovidadeClickListener
import app.pinentry.BaseActivity
import br.com.altelio.contadigital.R

/**
 * Shown once, on the first tap on "log in" of the pre-login home: what is new in the login. Back
 * closes it, the button goes on to the account screen.
 */
class LoginNovidadeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_novidade)
        findViewById<android.view.View>(R.id.ivVoltar).setOnClickListener(LoginNovidadeClickListener(this, 0))
        findViewById<android.view.View>(R.id.btEntrar).setOnClickListener(LoginNovidadeClickListener(this, 1))
    }
}
