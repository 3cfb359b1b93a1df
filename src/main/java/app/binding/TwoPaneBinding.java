/*
 * Holds a root ConstraintLayout, one inner ConstraintLayout and a caller-chosen variant tag;
 * getRoot returns the root. Nothing here inflates or looks up views, so callers construct it
 * directly with views they already have.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoPaneBinding implements androidx.viewbinding.ViewBinding {

    public final int variant;
    public final ConstraintLayout rootView;
    public final ConstraintLayout startGuidelineBase;

    @Override
    public final View getRoot() {

        return this.rootView;

    }

    public TwoPaneBinding(ConstraintLayout rootView, ConstraintLayout startGuidelineBase, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.startGuidelineBase = startGuidelineBase;
    }
}
