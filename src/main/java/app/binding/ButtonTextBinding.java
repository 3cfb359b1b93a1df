/*
 * Holds the root layout, a button and a text view from one inflated layout so callers can reach
 * them through fields. The caller passes all three plus a layout number to the constructor, and
 * getRoot hands back the root layout to whatever displays the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonTextBinding implements ViewBinding {
    // Which layout variant this binding was created for.
    public final int layoutId;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView titleText;



    /**
     * Stores the references exactly as given. layoutId is not range-checked, so any int is
     * accepted, including negative values.
     */
    public ButtonTextBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull AppCompatButton actionButton,
        @NonNull AppCompatTextView titleText,
        int layoutId
    ) {
        
        this.layoutId = layoutId;
        
        this.rootLayout = rootLayout;
        
        this.actionButton = actionButton;
        
        this.titleText = titleText;
        
    }



    @NonNull
    @Override
    public View getRoot() {
        switch (layoutId) {
            case 0 : {
                return rootLayout;
            }
            default: {
                return rootLayout;
            }
        }
    }
}
