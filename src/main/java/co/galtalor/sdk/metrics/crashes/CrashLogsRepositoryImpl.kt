package co.galtalor.sdk.metrics.crashes

import co.galtalor.sdk.metrics.data.api.CrashLogsEndpoints

/**
 * Keeps the crash logs until [sendPendingLogs] delivers them to [url]; a log that fails to go
 * stays for the next try.
 */
class CrashLogsRepositoryImpl(
    private val endpoints: CrashLogsEndpoints,
    private val url: String,
    private val authorization: String,
) : CrashLogsRepository {

    private val pending = mutableListOf<GaltalorCrashLog>()

    @Synchronized
    override fun saveCrashLog(galtalorCrashLog: GaltalorCrashLog) {
        pending += galtalorCrashLog
    }

    override suspend fun sendPendingLogs() {
        for (log in synchronized(this) { pending.toList() }) {
            runCatching { endpoints.sendCrashLog(url, authorization, log) }
                .onSuccess { synchronized(this) { pending.remove(log) } }
        }
    }
}
