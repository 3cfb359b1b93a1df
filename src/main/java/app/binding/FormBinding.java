/*
 * Holds the views of a form inside a scroll view: a submit button, email and password fields each
 * with a TextInputLayout wrapper, a message text and a nested header binding. The constructor only
 * stores what it is given. getRoot returns rootView for every variant, so the variant serves only
 * to tell layouts apart.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final Button submitButton;
    public final NestedScrollView scrollView;
    public final ConstraintLayout contentLayout;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    /**
     * This is a separate binding rather than a View, so the header's own views are reached through
     * it.
     */
    public final StepBinding headerBinding;
    /**
     * The Material wrapper around emailInput, which is where that field's hint and error are
     * shown. passwordLayout plays the same part for passwordInput.
     */
    public final TextInputLayout emailLayout;
    public final TextInputLayout passwordLayout;
    public final TextView messageText;

    public FormBinding(ConstraintLayout rootView, Button submitButton, NestedScrollView scrollView,
            ConstraintLayout contentLayout, TextInputEditText emailInput,
            TextInputEditText passwordInput, StepBinding headerBinding, TextInputLayout emailLayout,
            TextInputLayout passwordLayout, TextView messageText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.headerBinding = headerBinding;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.messageText = messageText;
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
