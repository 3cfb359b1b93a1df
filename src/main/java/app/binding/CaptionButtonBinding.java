/*
 * Wraps an already built layout whose ConstraintLayout root holds one button and one caption text,
 * and exposes them as final fields. The variant is stored exactly as passed, and getRoot returns
 * the same root for every value.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CaptionButtonBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final Button actionButton;
    public final TextView captionText;

    public CaptionButtonBinding(ConstraintLayout rootView, Button actionButton, TextView captionText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.captionText = captionText;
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
