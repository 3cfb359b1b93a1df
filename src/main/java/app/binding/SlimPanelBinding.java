/*
 * Wraps a ConstraintLayout root and one inner slim panel, stored as passed. getRoot returns the
 * root for any variant, so the variant only records which layout was bound.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SlimPanelBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final ConstraintLayout slimPanel;

    public SlimPanelBinding(ConstraintLayout rootView, ConstraintLayout slimPanel, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.slimPanel = slimPanel;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
            default:
                return rootView;
        }
    }
}
