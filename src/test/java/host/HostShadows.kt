package host

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers

/**
 * Stand-in for the device's Firebase Cloud Messaging, which needs Google Play services and
 * Firebase's servers: the instance hands out this device's push token at once.
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(token)

    companion object {
        /** The device's push token, one per run. */
        val token = "push-" + UUID.randomUUID()

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = Shadow.newInstanceOf(FirebaseMessaging::class.java)
    }
}

/**
 * Stand-in for the Play Store's in-app update service: the app-update library's own
 * FakeAppUpdateManager, which reports no update available.
 */
@Implements(AppUpdateManagerFactory::class)
class ShadowAppUpdateManagerFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = FakeAppUpdateManager(context)
    }
}

/**
 * A WebView laid out as on a device: WebView hands its frame to the browser engine, which Robolectric's ShadowWebView
 * stands in for with a proxy that keeps no frame (every WebView stays 0x0 at 0,0); here the frame the layout gives it is kept.
 */
@Implements(WebView::class)
class ShadowLaidOutWebView : ShadowWebView() {
    @RealObject private lateinit var webView: WebView

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        val changed = webView.left != left || webView.top != top || webView.right != right || webView.bottom != bottom
        listOf("mLeft" to left, "mTop" to top, "mRight" to right, "mBottom" to bottom)
            .forEach { (field, value) -> ReflectionHelpers.setField(View::class.java, webView, field, value) }
        return changed
    }
}
