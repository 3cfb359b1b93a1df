/*
 * Holds the views of a code-entry form. The constructor stores two buttons, a scroll view with its
 * inner layout, two EditTexts and three TextViews as given, along with a caller-chosen
 * layoutVariant, and getRoot returns the root ConstraintLayout. Nothing is looked up here, so
 * callers must pass in views they have already found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class OtpFormBinding implements ViewBinding {
    /**
     * Stored but not used to choose the root, because getRoot's switch has only a default branch.
     */
    public final int layoutVariant;
    public final ConstraintLayout rootLayout;

    public final Button confirmButton;
    public final Button cancelButton;
    public final NestedScrollView scrollView;
    public final ConstraintLayout contentLayout;
    /**
     * Two separate EditText references passed in by the caller. This class neither links them nor
     * reads their contents.
     */
    public final EditText firstDigitInput;
    public final EditText secondDigitInput;
    public final TextView hintView;
    public final TextView errorView;
    public final TextView timerView;

    public OtpFormBinding(ConstraintLayout rootLayout, Button confirmButton, Button cancelButton, NestedScrollView scrollView,
                          ConstraintLayout contentLayout, EditText firstDigitInput, EditText secondDigitInput,
                          TextView hintView, TextView errorView, TextView timerView, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.firstDigitInput = firstDigitInput;
        this.secondDigitInput = secondDigitInput;
        this.hintView = hintView;
        this.errorView = errorView;
        this.timerView = timerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Every value of layoutVariant returns rootLayout.
        switch (this.layoutVariant) {
            default:
                return this.rootLayout;
        }
    }
}
