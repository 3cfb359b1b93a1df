/*
 * Sends the news screen either back, by finishing it, or on to account access, depending on an
 * integer fixed for each listener.
 */
package app.access.ui

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity
import br.com.altelio.contadigital.ui.acesso.LoginNovidadeActivity

/**
 * Click listener for LoginNovidadeActivity buttons.
 * 0 finishes the screen, any other action starts AcessarContaActivity.
 */
class LoginNovidadeClickListener(
    private val activity: LoginNovidadeActivity,
    private val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored, so the same action runs whatever view the listener is attached
     * to.
     */
    override fun onClick(v: View?) {
        val a = activity
        when (action) {
            0 -> {
                a.finish()
            }
            else -> {
                // Unlike action 0, this does not call finish() after starting the next screen.
                a.startActivity(Intent(a, AcessarContaActivity::class.java))
            }
        }
    }
}
