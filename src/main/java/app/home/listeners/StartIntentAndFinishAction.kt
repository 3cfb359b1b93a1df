/*
 * Starts a prebuilt intent and then finishes the menu activity together with every activity below
 * it in the same affinity.
 */
package app.home.listeners

import android.content.Intent
import br.com.altelio.contadigital.ui.home.MenuActivity

class StartIntentAndFinishAction(
    private val activity: MenuActivity,
    private val intent: Intent
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(intent)
        activity.finishAffinity()
    }
}
