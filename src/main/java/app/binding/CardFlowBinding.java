/*
 * Gives six differently built layouts one shared shape. Each constructor takes that layout's
 * widgets, stamps a fixed variant from 0 to 5 and stores the widgets in the same generic fields.
 * Which real widget sits in primaryView, header or inputView therefore depends on the variant.
 * getRoot returns rootView for every variant, and the named getters at the end cast fields back to
 * the types that variant 5 puts there.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CardFlowBinding implements ViewBinding {
    // Identifies which of the layouts below this binding was built for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final View primaryView;
    public final View contentView;
    public final View secondaryView;
    public final View scrollView;
    public final View inputView;
    /**
     * Typed as Object rather than View because variants 0, 1, 2 and 4 put a nested StepBinding
     * here, which is not a View, while variant 3 puts an image view here and variant 5 a text
     * view.
     */
    public final Object header;
    public final View supportView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Variant 3: the five Buttons fill primaryView through inputView in order, the image view
     * becomes header and the EditText becomes supportView.
     */
    public CardFlowBinding(ConstraintLayout rootView, Button primaryView, Button contentView, Button secondaryView,
            Button scrollView, Button inputView, AppCompatImageView header, EditText supportView,
            TextView titleText, TextView subtitleText) {
        this.variant = 3;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.scrollView = scrollView;
        this.inputView = inputView;
        this.header = header;
        this.supportView = supportView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Variant 5 is the only variant built from AppCompat widgets. The two buttons go to
     * contentView and secondaryView, the image view to primaryView, and the text views to the
     * remaining fields, header included.
     */
    public CardFlowBinding(ConstraintLayout rootView, AppCompatButton contentView, AppCompatButton secondaryView,
            AppCompatImageView primaryView, AppCompatTextView scrollView, AppCompatTextView inputView,
            AppCompatTextView header, AppCompatTextView supportView, AppCompatTextView titleText,
            AppCompatTextView subtitleText) {
        this.variant = 5;
        this.rootView = rootView;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.primaryView = primaryView;
        this.scrollView = scrollView;
        this.inputView = inputView;
        this.header = header;
        this.supportView = supportView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Variant 2: a Button goes in primaryView, EditTexts in secondaryView and inputView, and the
     * third TextView in supportView.
     */
    public CardFlowBinding(ConstraintLayout rootView, Button primaryView, NestedScrollView scrollView,
            ConstraintLayout contentView, EditText secondaryView, EditText inputView, StepBinding header,
            TextView titleText, TextView subtitleText, TextView supportView) {
        this.variant = 2;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.scrollView = scrollView;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.inputView = inputView;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.supportView = supportView;
    }

    /**
     * Variant 1 has no button: the list goes to secondaryView, and TextViews fill primaryView,
     * inputView and supportView.
     */
    public CardFlowBinding(ConstraintLayout rootView, NestedScrollView scrollView, ConstraintLayout contentView,
            StepBinding header, RecyclerView secondaryView, TextView titleText, TextView subtitleText,
            TextView primaryView, TextView inputView, TextView supportView) {
        this.variant = 1;
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.contentView = contentView;
        this.header = header;
        this.secondaryView = secondaryView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryView = primaryView;
        this.inputView = inputView;
        this.supportView = supportView;
    }

    /**
     * Variant 4: inputView and supportView hold Guidelines rather than text views, and the edit
     * text sits in primaryView.
     */
    public CardFlowBinding(ConstraintLayout rootView, AppCompatButton secondaryView, NestedScrollView scrollView,
            ConstraintLayout contentView, AppCompatEditText primaryView, Guideline inputView, Guideline supportView,
            StepBinding header, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        this.variant = 4;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.scrollView = scrollView;
        this.contentView = contentView;
        this.primaryView = primaryView;
        this.inputView = inputView;
        this.supportView = supportView;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Variant 0: the Material input field goes to inputView and its TextInputLayout wrapper to
     * supportView, with a second ConstraintLayout in secondaryView.
     */
    public CardFlowBinding(ConstraintLayout rootView, Button primaryView, ConstraintLayout contentView,
            NestedScrollView scrollView, ConstraintLayout secondaryView, TextInputEditText inputView,
            StepBinding header, TextInputLayout supportView, TextView titleText, TextView subtitleText) {
        this.variant = 0;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.contentView = contentView;
        this.scrollView = scrollView;
        this.secondaryView = secondaryView;
        this.inputView = inputView;
        this.header = header;
        this.supportView = supportView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        // Variants 0 to 4 return rootView, and variant 5 falls to default and returns the same
        // rootView.
        switch (variant) {
            case 0:
            default:
                return rootView;
            case 1:
                return rootView;
            case 2:
                return rootView;
            case 3:
                return rootView;
            case 4:
                return rootView;
        }
    }

    // The retail contract row (variant 5) reads its views under these names.
    public final TextView getConfirmButton() {
        // The cast holds for variants 0, 1, 2, 3 and 5, because EditText is a TextView. For
        // variant 4, whose inputView is a Guideline, it throws ClassCastException.
        return (TextView) inputView;
    }

    public final TextView getImageView() {
        // The cast holds only for variant 5. In every other variant header is an image view or a
        // StepBinding, and the cast throws ClassCastException.
        return (TextView) header;
    }

    /**
     * These three getters return the stored View uncast. In variant 5 they give the two buttons
     * and the image view; in other variants they give whatever widget that constructor placed in
     * the field.
     */
    public final View getActionButton() {
        return secondaryView;
    }

    public final View getSecondaryButton() {
        return contentView;
    }

    public final View getStepButton() {
        return primaryView;
    }
}
