package api

import android.content.Intent

internal class AppExitRunnable(private val activity: DeviceAuthenticator, private val mode: Int = 0) : Runnable {
  public override fun run() {
    // Mode 0 closes the app; any other mode restarts it from its launch activity
    when (mode) {
      0 -> {
        activity.context.finishAffinity();
      }
      else -> {
        val context = activity.context;
        // !! throws if the package has no launch activity.
        val launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())!!;
        context.startActivity(Intent.makeRestartActivityTask(launchIntent.getComponent()));
        // Exiting the process after startActivity drops all in-memory state, so the new task
        // starts from the launch activity.
        java.lang.Runtime.getRuntime().exit(0);
      }
    }
  }
}
