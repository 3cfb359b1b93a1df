/*
 * Records crashes for later upload. A crash is kept only when remote crash reporting is on, when
 * the throwable's own stack or its direct cause's stack contains a class from the listed galtalor
 * packages, and when general metrics are present. The saved log is built from the cause if there
 * is one, and otherwise from the throwable. sendLogs starts the upload of pending logs on the IO
 * dispatcher without waiting for it.
 */
package co.galtalor.sdk.metrics.crashes

import co.galtalor.sdk.configs.RemoteConfigsProvider
import co.galtalor.sdk.metrics.domain.entities.GeneralMetricsBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CrashLogsManager (
    crashLogsRepository: CrashLogsRepositoryImpl,
) {
    private val crashLogsRepository: CrashLogsRepository = crashLogsRepository

    companion object {
        private const val LOG_CONTEXT = "crashLogging"
    }

    @Synchronized
    fun sendLogs() {
        GlobalScope.launch(Dispatchers.IO) {
            crashLogsRepository.sendPendingLogs()
        }
    }

    fun logCrash(throwable: Throwable, generalMetrics: GeneralMetricsBody?, userId: String?) {
        if (RemoteConfigsProvider.isCrashReportingEnabled) {
            // Only crashes that pass through galtalor packages are recorded
            val isCauseFromGaltalor = throwable.cause?.stackTrace?.any {
                // The match is a substring match on class names, so co.galtalor.sdk.metrics.Foo
                // matches; a null cause or stack makes this false.
                it.className.contains("co.galtalor.toolkit") ||
                        it.className.contains("co.galtalor.sdk") ||
                        it.className.contains("co.galtalor.ktx") ||
                        it.className.contains("co.galtalor.components")
            } ?: false

            val isExceptionFromGaltalor = throwable.stackTrace.any {
                it.className.contains("co.galtalor.toolkit") ||
                        it.className.contains("co.galtalor.sdk") ||
                        it.className.contains("co.galtalor.ktx") ||
                        it.className.contains("co.galtalor.components")
            }

            if (isCauseFromGaltalor || isExceptionFromGaltalor) {
                // When a cause exists, the stored message and stack come from the cause, not from
                // the outer throwable. For example, a RuntimeException wrapping an IOException is
                // stored as the IOException.
                if (throwable.cause != null) {
                    throwable.cause?.let {
                        // Without general metrics nothing is saved, in either branch.
                        generalMetrics?.let { general ->
                            synchronized(this) {
                                crashLogsRepository.saveCrashLog(
                                    GaltalorCrashLog(
                                        GaltalorCrashLog.GaltalorCrashProperties(
                                            userId = userId,
                                            message = it.toString(),
                                            stackTrace = listOf(*it.stackTrace),
                                            extraInformation = general.metrics
                                        )
                                    )
                                )
                            }
                        }
                    }
                } else {
                    generalMetrics?.let {
                        crashLogsRepository.saveCrashLog(
                            GaltalorCrashLog(
                                GaltalorCrashLog.GaltalorCrashProperties(
                                    userId = userId,
                                    message = throwable.toString(),
                                    stackTrace = listOf(*throwable.stackTrace),
                                    extraInformation = it.metrics
                                )
                            )
                        )
                    }
                }
            }
        }
    }

}
