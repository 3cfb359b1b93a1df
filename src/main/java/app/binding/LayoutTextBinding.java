/*
 * Wraps a ConstraintLayout root and a variant number chosen by the caller as a ViewBinding, and
 * getRoot hands back that root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutTextBinding implements ViewBinding {
    // Layout variant this shared binding class was created for.
    public final int variant;

    public final ConstraintLayout rootView;

    /**
     * Variant is stored as given, without a range check.
     */
    public LayoutTextBinding(ConstraintLayout rootView, Button buttonRegisterEm1, TextView textViewEm2,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
