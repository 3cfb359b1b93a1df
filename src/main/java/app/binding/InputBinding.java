/*
 * Wraps a ConstraintLayout root with one AppCompatButton and one AppCompatEditText, plus a variant
 * chosen by the caller. The getters below expose these three views again under the names several
 * screens read them by.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
    // Layout variant this shared binding class was created for.
    public final int variant;

    public final ConstraintLayout rootView;

    public final AppCompatButton appCompatButtonTwoTab;

    public final AppCompatEditText passwordEditText;

    public InputBinding(ConstraintLayout rootView, AppCompatButton appCompatButtonTwoTab,
            AppCompatEditText amountEditText, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.appCompatButtonTwoTab = appCompatButtonTwoTab;
        // The edit text arrives as amountEditText and is stored in passwordEditText. getInputField
        // and getEtCellPhone both return this one object.
        this.passwordEditText = amountEditText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    // The names the account-opening steps (e-mail, CEP, cell phone) read these views by.
    public final ConstraintLayout getLayout() {
        // Returns the same object as getRoot, typed as ConstraintLayout.
        return rootView;
    }

    public final AppCompatButton getActionButton() {
        return appCompatButtonTwoTab;
    }

    public final AppCompatEditText getInputField() {
        return passwordEditText;
    }

    public final AppCompatEditText getEtCellPhone() {
        return passwordEditText;
    }
}
