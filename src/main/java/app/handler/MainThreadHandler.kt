package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {

    /**
     * Wrapper around a [Handler] on the main looper, or null if it could not be created.
     */
    internal val Mainhandler = kotlin.runCatching { HandlerWrapper(createHandler(Looper.getMainLooper())) }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Creates a [Handler] on [looper] whose messages are asynchronous, falling back to a
     * plain [Handler] when the asynchronous constructor is not available.
     */
    @JvmStatic
     fun createHandler(looper: Looper): Handler {
        // On P and later, createAsync is looked up by reflection; there is no fallback if that
        // lookup fails.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                // The trailing true asks for asynchronous messages; when this constructor is
                // absent, a plain Handler with ordinary messages is used.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                ).newInstance(looper, null, true)
            } catch (ignore: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
