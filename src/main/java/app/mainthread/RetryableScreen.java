package app.mainthread;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** What MainThread holds: a background executor and the main-thread handler, made on first use. */
public final class RetryableScreen {
    public final Object lock = new Object();
    public final ExecutorService ioExecutor = Executors.newFixedThreadPool(4);
    public volatile Handler handler;

    /** A handler whose messages skip the looper's sync barriers where the platform allows it. */
    public static Handler createHandler(Looper looper) {
        return Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(looper) : new Handler(looper);
    }
}
