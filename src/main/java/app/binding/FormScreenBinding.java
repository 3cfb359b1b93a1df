/*
 * Holds the views of a form screen. The constructor stores a Button, a scroll view, an inner
 * ConstraintLayout, an EditText, an ImageView, a nested StepBinding and a title TextView exactly
 * as given, and getRoot hands back the root ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FormScreenBinding implements ViewBinding {
    /**
     * Supplied by the caller. getRoot's switch has only a default branch, so this value never
     * changes the result.
     */
    public final int layoutVariant;
    public final ConstraintLayout rootLayout;

    public final Button button;
    public final NestedScrollView scrollView;
    public final ConstraintLayout contentLayout;
    public final EditText inputText;
    public final ImageView imageView;
    /**
     * Stored as the nested StepBinding object itself, not as a View.
     */
    public final StepBinding formHelper;
    public final TextView titleView;

    public FormScreenBinding(ConstraintLayout rootLayout, Button button, NestedScrollView scrollView,
                             ConstraintLayout contentLayout, EditText inputText, ImageView imageView,
                             StepBinding formHelper, TextView titleView, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootLayout = rootLayout;
        this.button = button;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.inputText = inputText;
        this.imageView = imageView;
        this.formHelper = formHelper;
        this.titleView = titleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        switch (this.layoutVariant) {
            default:
                return this.rootLayout;
        }
    }
}
