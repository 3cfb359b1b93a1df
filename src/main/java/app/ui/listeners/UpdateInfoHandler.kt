/*
 * Decides at splash time, from AppUpdateInfo, whether to start an in-app update or carry on with
 * the splash flow. An urgent update sets the activity's shared counter to 1. The handler then
 * either launches the update flow or calls startSplashFlow, so exactly one of the two runs per
 * call.
 */
package app.ui.listeners

import br.com.altelio.contadigital.ui.SplashScreenActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

internal class UpdateInfoHandler(
    private val activity: SplashScreenActivity
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val info = data as AppUpdateInfo
        val isUpdateAvailable = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        val updatePriority = info.updatePriority()
        // High-priority updates, or an installed version at least 15 days stale, require an immediate update
        if (isUpdateAvailable) {
            if (updatePriority >= 4) {
                activity.counter = 1
            } else if ((info.clientVersionStalenessDays() ?: -1) >= 15) {
                activity.counter = 1
            }
        }
        // counter is read from the activity, so a nonzero value set before this call also counts
        // here.
        if (activity.counter == 0) {
            activity.startSplashFlow()
        } else {
            var isImmediateAllowed = false
            if (activity.counter == 1) {
                isImmediateAllowed = info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            }
            // The update flow starts only if an update exists and the immediate type is allowed;
            // otherwise the splash flow runs instead.
            if (isUpdateAvailable && isImmediateAllowed) {
                // counter goes in as the update type argument and 217 as the request code.
                activity.appUpdateManager.startUpdateFlowForResult(
                    info,
                    activity.counter,
                    activity,
                    217
                )
            } else {
                activity.startSplashFlow()
            }
        }
    }
}
