/*
 * Wraps a ConstraintLayout root, a left button, a right button and a variant number the caller
 * gives as a ViewBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoButtonBinding implements ViewBinding {
    // Layout variant this shared binding class was created for.
    public final int variant;

    public final ConstraintLayout rootView;

    public final Button leftButton;

    public final Button rightButton;

    /**
     * Stores leftButton, rightButton and rootView in the fields of the same names, and variant
     * without a range check.
     */
    public TwoButtonBinding(ConstraintLayout rootView, Button leftButton, Button rightButton,
            TextView textView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
