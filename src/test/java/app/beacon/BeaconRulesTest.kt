/*
 * Exercises three parts of a monitoring agent. The first is a config store that takes server
 * updates posted on an event bus, merges them and writes them to disk. The second is the JSON form
 * of agent events and ANR reports. The third is a pair of beacon caches that trim their tables and
 * empty when the app key changes. Each test builds its own EventBus, so a post reaches only the
 * listeners registered in that test.
 */
package app.beacon

import androidx.appcompat.app.StorageLocation
import com.appdynamics.eumagent.runtime.AgentConfiguration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BeaconRulesTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun serverConfigUpdatesMergeFloorThePollIntervalAndSurviveARestart() {
        val dir = File(context.filesDir, "agent").apply { mkdirs() }
        val bus = EventBus()
        // The store listens on the bus passed here. With no saved config in the directory, the
        // poll interval starts at 3000.
        val store = ConfigStore(StorageLocation(dir), AgentConfiguration(), bus)
        assertEquals(3000L, store.serverConfig.pollInterval)

        bus.post(ServerConfig().apply { pollInterval = 50L; screenshotsEnabled = true })
        assertEquals(3000L, store.serverConfig.pollInterval) // no timestamp: dropped whole
        // Once a timestamp is present the update is merged. The 50 asked for is raised to a floor
        // of 100.
        bus.post(ServerConfig().apply { timestamp = 7L; pollInterval = 50L; screenshotsEnabled = true })
        assertEquals(100L, store.serverConfig.pollInterval)
        assertEquals(false, store.serverConfig.screenshotsBlocked) // absent fields keep their value

        // A second store on the same directory reads back the timestamp, interval and flag. So the
        // merge was written to disk and not only held in memory.
        val reloaded = ConfigStore(StorageLocation(dir), AgentConfiguration(), EventBus()).serverConfig
        assertEquals(7L, reloaded.timestamp)
        assertEquals(100L, reloaded.pollInterval)
        assertEquals(true, reloaded.screenshotsEnabled)
    }

    @Test
    fun eventJsonOmitsMissingTimesAndWritesStackTraces() {
        // An event that has no end time writes only its start keys: et and eut are left out rather
        // than written empty.
        val json = JSONObject(AgentInitEvent().toJson())
        assertEquals("system-event", json.getString("type"))
        assertEquals("Agent Init", json.getString("event"))
        assertTrue(json.has("st") && json.has("sut"))
        assertFalse(json.has("et") || json.has("eut"))

        val trace = arrayOf(StackTraceElement("a.B", "run", "B.java", 12))
        val anr = JSONObject(AnrReport(TimePair(), TimePair(), trace).toJson())
        assertEquals("run", anr.getJSONArray("javaStackTrace").getJSONObject(0).getString("methodName"))
        // With null times and a null trace, the javaStackTrace key is omitted.
        assertFalse(JSONObject(AnrReport(null, null, null).toJson()).has("javaStackTrace"))
    }

    @Test
    fun beaconTablesKeepTheNewestRowsAndAnAppKeyChangeEmptiesThem() {
        val helper = DatabaseHelper(context, "beacons", "beacons_a", "beacons_b")
        // Each trimmer keeps at most 2 rows in its table. The empty object takes every default of
        // Policy.
        val primary = BeaconCache(BeaconTrimmer(helper, "beacons_a", object : Policy {}, 2))
        val secondary = BeaconCache(BeaconTrimmer(helper, "beacons_b", object : Policy {}, 2))
        val bus = EventBus()
        // The result is not kept. The later AppKeyChangedEvent post shows the listener is
        // registered on bus anyway.
        BeaconQueueListener(primary, secondary, bus, null)
        fun rows(table: String) = helper.readableDatabase.rawQuery("SELECT timestamp FROM $table", null)
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }

        // The 2 ms sleeps give the three events distinct timestamps. newest then drops the first
        // one, the oldest.
        repeat(3) { primary.entries.add(AgentInitEvent()); Thread.sleep(2) }
        val newest = primary.entries.map { it.timestampMs }.drop(1)
        // The flush writes into beacons_a and empties the in-memory list. With a limit of 2, only
        // the two newest of the three rows remain.
        primary.flush()
        assertEquals(newest.sorted(), rows("beacons_a").sorted())
        assertTrue(primary.entries.isEmpty())

        primary.entries.add(AgentInitEvent())
        // A single post clears both the pending in-memory entry and the rows already stored.
        bus.post(AppKeyChangedEvent())
        assertTrue(primary.entries.isEmpty())
        assertTrue(rows("beacons_a").isEmpty())
    }
}
