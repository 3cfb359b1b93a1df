/*
 * Lazily creates one shared instance holding a RetryableScreen that owns both executors. EXECUTOR
 * forwards each task to that holder's ioExecutor. postToMainThread creates the holder's
 * main-looper handler on first use, under the holder's lock, and then posts the runnable to it.
 */
package app.mainthread;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThread extends AbstractExecutor {

    /**
     * volatile ensures that a thread which sees a non-null instance also sees it fully
     * constructed, even when it skips the lock.
     */
    public static volatile MainThread instance;
    // Hands tasks to the holder's background executor.
    public static final Executor EXECUTOR = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            MainThread.getInstance().holder.ioExecutor.execute(runnable);
        }
    };
    public final RetryableScreen holder;

    public MainThread() {
        this.holder = new RetryableScreen();
    }

    public static MainThread getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThread.class) {
            if (instance == null) {
                instance = new MainThread();
            }
        }
        return instance;
    }

    public final void postToMainThread(Runnable runnable) {
        RetryableScreen retryableScreen = this.holder;
        // Checked once without the lock and again inside it, so concurrent first calls create the
        // handler only once.
        if (retryableScreen.handler == null) {
            synchronized (retryableScreen.lock) {
                if (retryableScreen.handler == null) {
                    retryableScreen.handler = RetryableScreen.createHandler(Looper.getMainLooper());
                }
            }
        }
        retryableScreen.handler.post(runnable);
    }
}
