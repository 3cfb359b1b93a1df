package host

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.location.Location
import android.location.LocationManager
import android.media.MediaPlayer
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.core.content.FileProvider
import api.ApiClient
import bankserver.BankServer
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.lang.reflect.Modifier
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The device and its user, as far as a run of the app under Robolectric needs them: it starts the
 * manifest's launcher activity and every activity the app starts, runs the main looper (its clock
 * goes on with it) while the network answers, and prints each screen and dialog it reaches. Of the
 * device's own parts it gives what Robolectric lacks: the AndroidKeyStore ([AndroidKeyStoreProvider]),
 * a network location fix, videos that play to their end, and a finished screen's result, handed to the
 * screen that started it for one before that screen resumes. As the user it grants the location
 * permission the app asks for, and nothing else.
 */
class Device(private val print: (String) -> Unit = ::println) {

    val app = RuntimeEnvironment.getApplication()
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private val answered = mutableSetOf<Any>()
    private val played = mutableSetOf<Pair<VideoView, String?>>()
    /** Each dialog shown. */
    private val seen = mutableSetOf<Dialog>()
    /** The screen that started each screen for a result, and the intent it started it with. */
    private val requests = mutableMapOf<Activity, Pair<Activity, Intent>>()
    /** Results that wait for the screen they go to to come back to the front. */
    private val results = mutableListOf<Pair<Activity, () -> Unit>>()

    /** The names of the screens reached, in order. */
    val visited = mutableListOf<String>()

    /** The screen in front. */
    val screen: Activity? get() = screens.lastOrNull()?.get()

    init {
        AndroidKeyStoreProvider.install()
        // A device's process starts with none of an earlier run's statics: the app's session, and
        // the file provider's roots (this run's cache directory is another one).
        ApiClient.clearSession()
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // The process starts ML Kit (its context, a static) from the manifest's provider, which
        // Robolectric doesn't create.
        MlKitContext::class.java.declaredFields.first { Modifier.isStatic(it.modifiers) && it.type == MlKitContext::class.java }
            .apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, app.packageName + ".mlkitinitprovider")
        val location = Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = -23.5614
            longitude = -46.6559
            accuracy = 20f
            time = System.currentTimeMillis()
        }
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        locationManager.setLocationEnabled(true)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locationManager.simulateLocation(location)
    }

    /** The phone's back camera, for a screen that opens it (the QR reader): what CameraX reads of it to show its preview and read its frames. */
    fun backCamera() {
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(camera).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(ImageFormat.YUV_420_888, Size(320, 240)).addOutputSize(ImageFormat.PRIVATE, Size(320, 240)).build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", camera)
    }

    /** Starts the app from its launcher activity, as the home screen does; closes what is open first. */
    fun launch() {
        screens.lastOrNull()?.pause()?.stop()
        screens.forEach { if (!it.get().isDestroyed) it.destroy() }
        screens.clear()
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    private fun open(intent: Intent) {
        screens.lastOrNull()?.pause()?.stop()
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        visited += type.simpleName
        print("screen: " + type.simpleName)
        screens += Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * Lets the app run for up to [seconds] of wall time, doing the device's and the user's part
     * meanwhile, until [done] holds; answers whether it did.
     */
    fun runUntil(seconds: Long = 30, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            step()
            if (done()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** The dialogs that show over the screen in front, the one shown last on top. */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } === screen
    }.distinct()

    /** The dialogs over [view]'s window: all of them over the screen's own views, those shown after its dialog over a dialog's. */
    fun over(view: View): List<Dialog> = dialogs().let { shown -> shown.drop(shown.indexOfFirst { it.window?.decorView === view.rootView } + 1) }

    /** Whether a dialog shows over the screen in front (a loading dialog goes when the stand-in answers, in milliseconds). */
    fun loading(): Boolean = dialogs().isNotEmpty()

    /** Whether the app waits for no answer: no call of its HTTP client runs (OkHttp names its thread after a call's URL while it runs). */
    fun answered() = Thread.getAllStackTraces().keys.none { it.name.startsWith("OkHttp http") }

    /** What [dialog] says. */
    fun says(dialog: Dialog) = texts(dialog.window!!.decorView).joinToString(" | ")

    /** Runs until nothing happens for [quietSeconds] with nothing scheduled on the main looper. */
    fun runUntilQuiet(seconds: Long = 120, quietSeconds: Long = 3) {
        var last = System.currentTimeMillis()
        var reached = visited.size + seen.size
        runUntil(seconds) {
            if (visited.size + seen.size != reached || !shadowOf(Looper.getMainLooper()).isIdle
                || shadowOf(Looper.getMainLooper()).nextScheduledTaskTime != Duration.ZERO) {
                reached = visited.size + seen.size
                last = System.currentTimeMillis()
            }
            System.currentTimeMillis() - last > quietSeconds * 1000
        }
    }

    private fun step() {
        val activity = screens.lastOrNull()?.get() ?: return
        // The permission dialog: the user allows the location; other requests wait for the user.
        shadowOf(activity).lastRequestedPermission?.takeIf { answered.add(it) }?.let { request ->
            val asked = request.requestedPermissions.toList()
            print("permission asked: " + asked.joinToString())
            if (asked == listOf(Manifest.permission.ACCESS_FINE_LOCATION)) {
                shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                activity.onRequestPermissionsResult(request.requestCode, asked.toTypedArray(), intArrayOf(PackageManager.PERMISSION_GRANTED))
            }
        }
        // The screen's frames: a scrolling view (a pager turning its page) moves on as each frame is drawn, and Robolectric draws none.
        views(activity.window.decorView).forEach { it.computeScroll() }
        // The media player: a started video plays to its end.
        videos(activity.window.decorView).forEach { video ->
            val player = shadowOf(video)
            if (player.currentVideoState == ShadowVideoView.START && played.add(video to player.videoURIString)) {
                player.onCompletionListener?.onCompletion(MediaPlayer())
            }
        }
        ShadowDialog.getShownDialogs().filter { it.isShowing && seen.add(it) }.forEach { dialog -> print("dialog: " + says(dialog)) }
        while (true) {
            val started = shadowOf(activity).nextStartedActivityForResult ?: break
            val next = started.intent
            if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) continue
            if (next.component == null || next.component!!.packageName != app.packageName) {
                print("outside the app: $next")
            } else {
                open(next)
                if (started.requestCode >= 0) requests[screen!!] = activity to next
            }
        }
        // Finished screens behind the front one are gone.
        val front = screens.last()
        screens.filter { it !== front && it.get().isFinishing }.forEach { answer(it.get()); screens.remove(it.destroy()) }
        // A front screen that finished without opening another gives the front to the one below.
        if (screens.size > 1 && front.get().isFinishing) {
            screens.remove(front)
            answer(front.get())
            front.pause().stop().destroy()
            print("back to: " + screens.last().get().javaClass.simpleName)
            val back = screens.last().restart().get()
            results.filter { it.first === back }.forEach { results.remove(it); it.second() }
            screens.last().resume()
        }
    }

    /** Keeps a finished screen's result (cancelled unless it set one) for the screen that started it for one. */
    private fun answer(finished: Activity) {
        val (starter, request) = requests.remove(finished) ?: return
        val code = shadowOf(finished).resultCode
        val data = shadowOf(finished).resultIntent
        results += starter to { shadowOf(starter).receiveResult(request, code, data) }
    }

    companion object {
        private val vm = System.getProperty("java.vm.name")

        /**
         * What comes before the app is created: the bank's stand-in on [port] (0: a free one), the
         * run's settings pointing ApiConfig.current ([env]) at it, and the VM's name as a device
         * reports it, by which Retrofit hands its answers to the main thread.
         */
        fun boot(env: String, port: Int): BankServer {
            val bank = BankServer.start(port)
            System.setProperty("contadigital.port", bank.port().toString())
            System.setProperty("contadigital.env", env)
            System.setProperty("java.vm.name", "Dalvik")
            return bank
        }

        fun halt(bank: BankServer) {
            bank.stop()
            System.clearProperty("contadigital.env")
            System.setProperty("java.vm.name", vm)
        }
    }

    private fun views(view: View): List<View> = when (view) {
        is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun videos(view: View): List<VideoView> = views(view).filterIsInstance<VideoView>()

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
