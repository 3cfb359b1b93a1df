/*
 * Uncaught-exception handler that first records the crash through CrashLogsManager, with the
 * general metrics and the user id. It then forwards the same thread and throwable to the client
 * app's previous handler, if one was given.
 */
package co.galtalor.sdk.metrics.crashes

import appinfo.AppInfo
import co.galtalor.sdk.metrics.events.GaltalorEventsManager

internal class CrashExceptionHandler(
    private val manager: CrashLogsManager,
    private val clientAppHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        manager.logCrash(e, GaltalorEventsManager.getGeneralMetrics(), AppInfo.userId)
        clientAppHandler?.uncaughtException(t, e)
    }

}
