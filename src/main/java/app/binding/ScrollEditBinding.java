/*
 * Holds a screen with a single input field inside a scroll view, plus an action button, a footer
 * layout and a message text, all stored as passed. getRoot returns rootView for every variant. Its
 * fields and constructor match ScrollInputBinding one for one, so code reads the same names on
 * both.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollEditBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootView;
    public final Button actionButton;
    public final NestedScrollView scrollView;
    public final ConstraintLayout footerLayout;
    public final EditText inputField;
    public final TextView messageText;

    public ScrollEditBinding(ConstraintLayout rootView, Button actionButton, NestedScrollView scrollView,
            ConstraintLayout footerLayout, EditText inputField, TextView messageText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.inputField = inputField;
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
