/*
 * Closes the scanner screen on click, but only while no boleto lookup holds the ApiClient.loggedIn
 * lock. Every kind value currently behaves the same way.
 */
package app.pagamentos.ui

import android.view.View
import api.ApiClient
import br.com.altelio.contadigital.ui.pagamentos.LeitorCodBarrasActivity

/**
 * Click listener that closes [LeitorCodBarrasActivity] unless [ApiClient.loggedIn] is set.
 */
internal class FinishOnClickListener(
    private val activity: LeitorCodBarrasActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            GENERIC -> if (!ApiClient.loggedIn) {
                activity.finish()
            }
            else -> if (!ApiClient.loggedIn) {
                activity.finish()
            }
        }
    }

    companion object {
        const val GENERIC = 0
    }
}
