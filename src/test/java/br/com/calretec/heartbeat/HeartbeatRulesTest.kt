/*
 * Checks two small heartbeat SDK rules. One is when a token deadline counts as expired. The other
 * is how the record stack trims its entries, round-trips through JSON and survives bad JSON.
 */
package br.com.calretec.heartbeat

import br.com.calretec.heartbeat.keystore.RecordStack
import br.com.calretec.heartbeat.utils.DateUtils
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeartbeatRulesTest {

    /**
     * Wraps an epoch-millisecond deadline in a Calendar for isExpired.
     */
    private fun deadline(millis: Long) = Calendar.getInstance().apply { timeInMillis = millis }

    @Test
    fun tokenExpiresOnlyOnceItsIntervalHasPassed() {
        // TokenController.isPastTime: deadline = last token time + interval seconds * 1000.
        val now = System.currentTimeMillis()
        val dates = DateUtils()
        // With a 60 s interval, a token taken 120 s ago has a deadline 60 s past and is expired.
        // One taken 30 s ago still has 30 s left. A deadline an hour ahead is not expired either.
        assertTrue(dates.isExpired(deadline(now - 120_000 + 60 * 1000)))
        assertFalse(dates.isExpired(deadline(now - 30_000 + 60 * 1000)))
        assertFalse(dates.isExpired(deadline(now + 3_600_000)))
    }

    @Test
    fun keyStoreLogKeepsOnlyTheNewestEntriesAndRoundTrips() {
        val stack = RecordStack()
        // Four pushes under a second argument of 3 leave three entries, the last with value 5. A
        // later push with 0 leaves none.
        stack.push(2, 3); stack.push(5, 3); stack.push(2, 3); stack.push(5, 3)
        val back = RecordStack.fromJson(stack.toJson())
        assertEquals(3, back.toMapList().size)
        assertEquals(5, back.peekLast().value)
        stack.push(2, 0)
        assertEquals(null, stack.peekLast())
        // Unparseable JSON gives an empty stack instead of an exception.
        assertEquals(0, RecordStack.fromJson("not json").toMapList().size)
    }
}
