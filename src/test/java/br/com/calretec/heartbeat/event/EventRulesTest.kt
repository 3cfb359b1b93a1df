/*
 * Tests how event rules are parsed and compared, and what the dispatch task asks the scheduler to
 * do. config builds an EventConfig from JSON whose keys come from a StringProvider. dispatch runs
 * EventDispatchTask with a previous and a current config. Tasks run inline and a recording
 * scheduler is used, so the returned list holds every schedule or cancel call in order.
 */
package br.com.calretec.heartbeat.event

import br.com.calretec.heartbeat.executor.TaskExecutor
import br.com.calretec.heartbeat.model.HeartbeatConfig
import br.com.calretec.heartbeat.runtime.Scheduler
import br.com.calretec.heartbeat.utils.StringProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventRulesTest {

    /**
     * Maps id n to "k" + n, so keys such as k61 and k62 stand for the SDK's string ids.
     */
    private val keys = StringProvider { id -> "k$id" }

    private fun config(enabled: Boolean, vararg rules: Triple<Int, String, Int>): EventConfig {
        // Each Triple gives a rule's id, name and delay, and k65 is always 0.
        val array = rules.joinToString(",") { """{"k63":${it.first},"k64":"${it.second}","k65":0,"k66":${it.third}}""" }
        return EventConfig(keys).parse(JSONObject("""{"k61":$enabled,"k62":[$array]}"""))
    }

    private class Calls : Scheduler {
        val calls = mutableListOf<String>()
        override fun getSchedulerType() = Scheduler.SchedulerType.WorkManager
        override fun schedule(taskKind: Scheduler.TaskKind, tag: String, nextDelay: Int) { calls += "schedule $taskKind $tag $nextDelay" }
        override fun cancelByTag(tag: String) { calls += "cancel $tag" }
        override fun countPending() = 0
    }

    private fun dispatch(last: EventConfig?, current: EventConfig): List<String> {
        val scheduler = Calls()
        // Runs each task on the calling thread, so the calls are recorded before schedule returns.
        val run = TaskExecutor { it.run() }
        EventDispatchTask(run, last?.let { HeartbeatConfig(it, "", false, false) },
            HeartbeatConfig(current, "", false, false), scheduler, keys).schedule()
        return scheduler.calls
    }

    @Test
    fun rulesSortByDelayThenIdAndBadJsonGivesNoRules() {
        val parsed = config(true, Triple(2, "b", 600), Triple(3, "c", 60), Triple(1, "a", 600))
        // Sorted by delay, then id: c at 60, then a (id 1) and b (id 2), both at 600.
        assertEquals(listOf("c", "a", "b"), parsed.rules.map { it.name })
        // The same rules given in another order match, but a set missing two of them does not.
        assertTrue(parsed.matches(config(true, Triple(1, "a", 600), Triple(3, "c", 60), Triple(2, "b", 600)).rules))
        assertFalse(parsed.matches(config(true, Triple(1, "a", 600)).rules))

        // JSON without the rules array parses as disabled with no rules.
        val broken = EventConfig(keys).parse(JSONObject("""{"k61":true}"""))
        assertFalse(broken.isEnabled)
        assertTrue(broken.rules.isEmpty())
    }

    @Test
    fun dispatchSchedulesOnChangedRulesAndCancelsWhenDisabled() {
        // New or changed rules schedule the client event at the shortest delay; unchanged ones don't.
        assertEquals(listOf("schedule ClientEvent k84 60"), dispatch(null, config(true, Triple(1, "a", 600), Triple(2, "b", 60))))
        assertEquals(emptyList<String>(), dispatch(config(true, Triple(1, "a", 60)), config(true, Triple(1, "a", 60))))
        // Disabling cancels the client event's tag even though the rules are unchanged.
        assertEquals(listOf("cancel k84"), dispatch(config(true, Triple(1, "a", 60)), config(false, Triple(1, "a", 60))))
    }
}
