/*
 * Error handler that ignores the exception it receives. It starts the splash screen and finishes
 * every activity in the task affinity, which restarts the app's flow.
 */
package app.home.listeners

import android.content.Intent
import br.com.altelio.contadigital.ui.SplashScreenActivity
import br.com.altelio.contadigital.ui.home.MenuActivity

class RestartSplashOnErrorAction(
    private val activity: MenuActivity
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        activity.startActivity(Intent(activity, SplashScreenActivity::class.java))
        activity.finishAffinity()
    }
}
