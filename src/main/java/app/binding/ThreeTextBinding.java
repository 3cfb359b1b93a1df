/*
 * Holds a ConstraintLayout root with three text views for title, subtitle and value, each stored
 * exactly as passed. getRoot returns the root whatever the variant, so the variant only tells
 * callers which layout the binding came from.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;

    public ThreeTextBinding(ConstraintLayout rootView, TextView titleText, TextView subtitleText,
            TextView valueText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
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
