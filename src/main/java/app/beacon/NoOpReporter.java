/*
 * A ReportingTask whose reportDone callback does nothing at all.
 */
package app.beacon;

public final class NoOpReporter extends ReportingTask {
    @Override
    public final void reportDone() {

    }
}
