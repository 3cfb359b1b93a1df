/*
 * Adapts a delegate to the platform touch exploration listener and forwards each state change to
 * it. equals and hashCode defer to the delegate, so two wrappers around equal delegates are equal
 * and hash alike. A fresh wrapper therefore matches one created earlier in any equals-based
 * lookup.
 */
package app.compat;

import android.view.accessibility.AccessibilityManager;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final Delegate delegate;

    /**
     * delegate must not be null, since equals and hashCode call it directly.
     */
    public TouchExplorationListener(Delegate delegate) {

        this.delegate = delegate;

    }

    @Override
    public final boolean equals(Object obj) {

        if (this == obj) {

            return true;

        }

        if (!(obj instanceof TouchExplorationListener)) {

            return false;

        }

        return this.delegate.equals(((TouchExplorationListener) obj).delegate);

    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    /**
     * The delegate must be an AccessibilityManagerCompat.TouchExplorationStateChangeListener, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ((AccessibilityManagerCompat.TouchExplorationStateChangeListener) this.delegate).onTouchExplorationStateChanged(enabled);
    }
}
