/*
 * Keeps the root ConstraintLayout and one text view from an inflated layout, and returns the root
 * from getRoot. The constructor stores both references without checks and records no layout
 * number.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;



    // The button is accepted but not kept.
    public RootTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button ignored,
            @NonNull TextView titleText) {

        this.rootLayout = rootLayout;

        this.titleText = titleText;

    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
