package br.com.calretec.heartbeat

import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import br.com.calretec.heartbeat.crypto.MidCryptImpl
import br.com.calretec.heartbeat.event.EventReporter
import br.com.calretec.heartbeat.executor.TaskExecutors
import br.com.calretec.heartbeat.model.ConfigStoreProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK's own start, with no app around it: the app starts the SDK in its onCreate and the SDK is
 * built once per process, so this test has a plain host application, and a set of shadows of its
 * own, for Robolectric keeps one sandbox (and its statics) per set.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [host.ShadowFirebaseMessaging::class])
class HeartbeatStartTest {

    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private val posts = LinkedBlockingQueue<String>()

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun startFetchesConfigurationSchedulesAndSendsEventsAndStopCancels() {
        server.createContext("/heartbeat/") { exchange ->
            val body = if (exchange.requestMethod == "POST") {
                posts += exchange.requestURI.path + " " + exchange.requestBody.readBytes().decodeToString()
                ""
            } else {
                """{"ev":{"e":true,"r":[{"id":1,"n":"a","m":2,"d":60}]},"ck":"secret"}"""
            }
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        server.start()
        System.setProperty("contadigital.port", server.address.port.toString())
        val context = RuntimeEnvironment.getApplication()
        // Android starts the manifest's providers before the app; the startup one brings up WorkManager.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "br.com.altelio.contadigital.androidx-startup")
        val codes = LinkedBlockingQueue<String>()

        Heartbeat.start(context, "TOPAZ_CLIENT_ID", object : StartCallback {
            override fun onSuccess(code: Int) { codes += "ok $code" }
            override fun onFailure(code: Int) { codes += "failed $code" }
        })

        assertEquals("ok 0", codes.poll(10, TimeUnit.SECONDS))
        assertEquals("secret", ConfigStoreProvider.get(context).loadConfig().cipherKey)
        // The changed rules put the client event on WorkManager (the SDK's tasks run in order).
        val sdkTasksDone = LinkedBlockingQueue<Unit>()
        TaskExecutors.getDefault().submit { sdkTasksDone += Unit }
        sdkTasksDone.poll(10, TimeUnit.SECONDS)
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("heartbeat-client-event").get().size)

        val event = Event(context)
        event.addParameter("USER_PARAM2", "PF")
        event.sendEvent()
        val post = posts.poll(10, TimeUnit.SECONDS)!!
        assertTrue(post.startsWith("/heartbeat/events/client "))
        val sent = JSONObject(MidCryptImpl().decrypt(post.substringAfter(' '), "secret"))
        assertEquals("EV", sent.getString("6"))
        assertEquals("PF", JSONObject(sent.getString("8")).getString("USER_PARAM2"))

        // The event work's run sends the device's parameters under the first rule whose network is up.
        EventReporter().start(context)
        val ruled = posts.poll(10, TimeUnit.SECONDS)!!
        assertTrue(ruled.startsWith("/heartbeat/events/a "))
        assertEquals("CEHB", JSONObject(MidCryptImpl().decrypt(ruled.substringAfter(' '), "secret")).getString("6"))

        Heartbeat.stop()
        assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork("heartbeat-client-event").get()
            .all { it.state == WorkInfo.State.CANCELLED })
    }
}
