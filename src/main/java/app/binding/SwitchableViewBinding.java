/*
 * Wraps a root view whose expected concrete type depends on variant, together with one line view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchableViewBinding implements ViewBinding {
    // Layout variant; decides the type the root view is returned as.
    public final int variant;

    public final View rootView;

    public final View horizontalLineLeftSectionOneLine;

    public SwitchableViewBinding(View rootView, View horizontalLineLeftSectionOneLine, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.horizontalLineLeftSectionOneLine = horizontalLineLeftSectionOneLine;
    }

    @Override
    public final View getRoot() {
        // Variant 0 casts the root to ConstraintLayout and any other value casts it to ImageView.
        // A mismatch throws ClassCastException, for example variant 1 with a ConstraintLayout
        // root.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (ImageView) rootView;
        }
    }
}
