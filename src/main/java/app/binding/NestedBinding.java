/*
 * Pairs a ConstraintLayout root with a summary ConstraintLayout and a nested ProfileBinding for an
 * embedded layout, tagged with a variant number the caller gives.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedBinding implements ViewBinding {
    // Layout variant this shared binding class was created for.
    public final int variant;

    public final ConstraintLayout rootView;

    public final ConstraintLayout finalProfileSummaryLayout;

    /**
     * Reach the embedded views through this binding's fields; getRoot here returns only the outer
     * root.
     */
    public final ProfileBinding inflatedFullProfileLayout;

    public NestedBinding(ConstraintLayout rootView, ProfileBinding inflatedFullProfileLayout,
            ConstraintLayout finalProfileSummaryLayout, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.finalProfileSummaryLayout = finalProfileSummaryLayout;
        this.inflatedFullProfileLayout = inflatedFullProfileLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
