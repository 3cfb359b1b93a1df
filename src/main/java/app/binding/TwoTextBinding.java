/*
 * Wraps a ConstraintLayout root and two footer TextViews, a title and a value, together with a
 * variant number.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    // Layout variant this shared binding class was created for.
    public final int variant;

    public final ConstraintLayout rootView;

    public final TextView footerTitle;

    public final TextView footerValue;

    /**
     * General form: variant is whatever the caller passes, unchecked.
     */
    public TwoTextBinding(ConstraintLayout rootView, Button button, TextView footerTitle,
            TextView footerValue, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.footerTitle = footerTitle;
        this.footerValue = footerValue;
    }

    /**
     * Fixed to variant 2, so new TwoTextBinding(r, b, t, v) matches new TwoTextBinding(r, b, t, v,
     * 2) field for field.
     */
    public TwoTextBinding(ConstraintLayout rootView, Button button, TextView footerTitle,
            TextView footerValue) {
        this.variant = 2;
        this.rootView = rootView;
        this.footerTitle = footerTitle;
        this.footerValue = footerValue;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
