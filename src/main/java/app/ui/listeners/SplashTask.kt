/*
 * Runnable for the splash screen where kind 0 finishes the activity with its affinity stack and
 * any other kind calls navigateNext.
 */
package app.ui.listeners

import br.com.altelio.contadigital.ui.SplashScreenActivity

internal class SplashTask(
    private val activity: SplashScreenActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                activity.finishAffinity()
            }
            else -> {
                SplashScreenActivity.navigateNext(activity)
            }
        }
    }
}
