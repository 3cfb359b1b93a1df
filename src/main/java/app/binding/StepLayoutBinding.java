/*
 * Holds a step layout's root ConstraintLayout, a nested DialogBinding for its content and a footer
 * ConstraintLayout. getRoot returns the root whatever layoutVariant the caller passed.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StepLayoutBinding implements ViewBinding {
    public final int layoutVariant;

    public final ConstraintLayout rootLayout;
    /**
     * A nested binding rather than a View, stored exactly as given.
     */
    public final DialogBinding stepContent;
    public final ConstraintLayout footerLayout;

    public StepLayoutBinding(ConstraintLayout constraintLayout, DialogBinding dialogBinding, ConstraintLayout constraintLayout2, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.stepContent = dialogBinding;
        this.footerLayout = constraintLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.layoutVariant) {
            default:
                return this.rootLayout;
        }
    }
}
