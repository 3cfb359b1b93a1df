/*
 * Wraps a single ConstraintLayout root plus a variant number; getRoot returns that root for every
 * variant, so the number only records which layout was bound.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutBinding implements ViewBinding {
    public final int layoutVariant;
    public final ConstraintLayout rootLayout;

    public LayoutBinding(ConstraintLayout constraintLayout, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
    }

    @Override
    public final View getRoot() {
        switch (this.layoutVariant) {
            default:
                return this.rootLayout;
        }
    }
}
