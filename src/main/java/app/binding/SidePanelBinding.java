/*
 * Wraps a ConstraintLayout root and one inner side panel. The variant is stored as given, and
 * getRoot returns the root for 0, 1 or any other value.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SidePanelBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final ConstraintLayout sidePanel;

    public SidePanelBinding(ConstraintLayout rootView, ConstraintLayout sidePanel, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.sidePanel = sidePanel;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
            default:
                return rootView;
            case 1:
                return rootView;
        }
    }
}
