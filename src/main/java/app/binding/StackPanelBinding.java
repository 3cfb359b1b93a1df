/*
 * Wraps a ConstraintLayout root and one inner stack panel, stored as passed. getRoot returns the
 * root whatever the variant number, so the number only labels the layout.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StackPanelBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final ConstraintLayout stackPanel;

    public StackPanelBinding(ConstraintLayout rootView, ConstraintLayout stackPanel, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.stackPanel = stackPanel;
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
