/*
 * Wraps only the root ConstraintLayout of an inflated layout and returns it from getRoot. Unlike
 * the other bindings, it keeps no layoutId and no child view fields.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;



    // The button is accepted but not kept.
    public RootOnlyBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button ignored) {

        this.rootLayout = rootLayout;

    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
