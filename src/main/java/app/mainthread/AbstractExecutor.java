package app.mainthread;

/** Runs tasks on the main thread for code that has no handler of its own. */
public abstract class AbstractExecutor {
    public abstract void postToMainThread(Runnable runnable);
}
