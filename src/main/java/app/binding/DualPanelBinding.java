/*
 * Wraps a ConstraintLayout root and one inner ConstraintLayout panel. The variant is stored as
 * passed, getRoot returns the root for any value, and getAnimationLayout hands out the panel.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualPanelBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final ConstraintLayout panelLayout;

    public DualPanelBinding(ConstraintLayout rootView, ConstraintLayout panelLayout, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.panelLayout = panelLayout;
    }

    @Override
    public View getRoot() {
        // Variants 0 and 1, and any other number, all return the same root.
        switch (variant) {
            case 0:
            default:
                return rootView;
            case 1:
                return rootView;
        }
    }

    /** The step-4 loan screen reads its panel under this name. */
    public final ConstraintLayout getAnimationLayout() {
        return panelLayout;
    }
}
