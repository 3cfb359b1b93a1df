/*
 * Contract for storing a crash log now and later sending stored pending logs through a suspending
 * call.
 */
package co.galtalor.sdk.metrics.crashes;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CrashLogsRepository {

    void saveCrashLog(GaltalorCrashLog galtalorCrashLog);

    Object sendPendingLogs(Continuation<? super Unit> continuation);
}
