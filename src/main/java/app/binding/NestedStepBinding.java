/*
 * Joins two nested bindings, a TransactionPasswordBinding and a StepBinding header, with an inner
 * content layout under one ConstraintLayout root. The constructor only stores them, and getRoot
 * returns the root whatever the variant.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedStepBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final TransactionPasswordBinding passwordBinding;
    public final ConstraintLayout contentLayout;
    public final StepBinding headerBinding;

    public NestedStepBinding(ConstraintLayout rootView, TransactionPasswordBinding passwordBinding,
            ConstraintLayout contentLayout, StepBinding headerBinding, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.passwordBinding = passwordBinding;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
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
