package app.beacon;

/**
 * Told when a report has been sent.
 */
public abstract class ReportingTask {
    public abstract void reportDone();
}
