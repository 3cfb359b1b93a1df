/*
 * Carries no state, and its only behavior is the fixed string returned by toString.
 */
package app.beacon;

public final class ScreenshotApiCall {

    @Override
    public final String toString() {
        return "TakeScreenshotApiCall{}";
    }

}
