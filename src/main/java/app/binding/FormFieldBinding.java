/*
 * Wraps a scrolling single-field form: a ConstraintLayout root, an action button, a
 * NestedScrollView with its content layout, one EditText and its title TextView. The caller
 * supplies the variant number, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FormFieldBinding implements ViewBinding {
    // Layout variant this shared binding class was created for.
    public final int variant;

    public final ConstraintLayout rootView;

    public final Button actionButton;

    public final NestedScrollView scrollView;

    public final ConstraintLayout contentLayout;

    public final EditText valueEditText;

    public final TextView fieldTitle;

    /**
     * Stores each argument as given, with no null check and no range check on variant.
     */
    public FormFieldBinding(ConstraintLayout rootView, Button actionButton, NestedScrollView scrollView,
            ConstraintLayout contentLayout, EditText valueEditText, TextView fieldTitle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.valueEditText = valueEditText;
        this.fieldTitle = fieldTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
