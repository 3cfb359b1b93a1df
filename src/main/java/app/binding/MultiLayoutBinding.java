/*
 * Exposes the widgets of nine layouts through one set of ten final view fields plus layoutId. Each
 * of the nine constructors takes exactly ten arguments, stores them and sets layoutId to a
 * distinct value from 0 to 8. Because a field holds a different widget kind from layout to layout,
 * most fields are typed View or Object, and readers must branch on layoutId before casting.
 * getRoot and getRootLayout both return rootLayout regardless of layoutId.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class MultiLayoutBinding implements ViewBinding {
    // Which layout variant this binding was created for; each constructor sets its own value.
    public final int layoutId;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Holds a Button in layouts 1, 4 and 5, a ConstraintLayout in 0 and 2, an ImageView in 6, a
     * TextView in 3, a TextInputEditText in 7 and an AppCompatEditText in 8.
     */
    @NonNull
    public final View buttonView;

    /**
     * A ConstraintLayout in every layout except 7, where it is a Button, and 8, where it is an
     * AppCompatButton.
     */
    @NonNull
    public final View secondInput;

    /**
     * A NestedScrollView in layouts 0 and 2 to 6, a Guideline in 1, an ImageView in 7 and an
     * AppCompatEditText in 8.
     */
    @NonNull
    public final View firstInput;

    /**
     * Holds a BackgroundBinding in layouts 0 and 2 to 6, a Guideline in 1, a TextView in 7 and an
     * AppCompatEditText in 8.
     */
    @NonNull
    public final Object itemHolder;

    /**
     * Follows the same pattern as itemHolder, with a StepBinding in place of the
     * BackgroundBinding.
     */
    @NonNull
    public final Object extraHolder;

    /**
     * Holds a RecyclerView in layout 0, a TextView in 2, 3 and 6, an AppCompatImageView in 1, an
     * EditText in 4, an ImageView in 5, a TextInputLayout in 7 and an AppCompatEditText in 8.
     */
    @NonNull
    public final View fourthInput;

    /**
     * Holds an ImageView in layouts 1 and 4, a plain View in 5, an AppCompatTextView in 8 and a
     * TextView elsewhere.
     */
    @NonNull
    public final View valueText;

    /**
     * Typed TextView because every layout supplies a TextView or a subclass; layout 8 passes an
     * AppCompatEditText.
     */
    @NonNull
    public final TextView actionView;

    /**
     * A TextView or AppCompatTextView in every layout except 4, where it is an ImageView; that is
     * why it is typed View.
     */
    @NonNull
    public final View labelView;


    /**
     * Builds layout 8, the variant whose widgets are all AppCompat ones. secondInput comes before
     * buttonView in this list, so argument order must follow the parameters, not the fields.
     */
    public MultiLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatButton secondInput,
            @NonNull AppCompatEditText buttonView,
            @NonNull AppCompatEditText firstInput,
            @NonNull AppCompatEditText itemHolder,
            @NonNull AppCompatEditText extraHolder,
            @NonNull AppCompatEditText fourthInput,
            @NonNull AppCompatEditText actionView,
            @NonNull AppCompatTextView labelView,
            @NonNull AppCompatTextView valueText) {

        this.layoutId = 8;

        this.rootLayout = rootLayout;

        this.secondInput = secondInput;

        this.buttonView = buttonView;

        this.firstInput = firstInput;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.fourthInput = fourthInput;

        this.actionView = actionView;

        this.labelView = labelView;

        this.valueText = valueText;

    }

    /**
     * Builds layout 2. It differs from the layout 0 constructor only in the seventh parameter:
     * TextView here against RecyclerView there. That argument lands in actionView here but in
     * fourthInput for layout 0.
     */
    public MultiLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout secondInput,
            @NonNull NestedScrollView firstInput,
            @NonNull ConstraintLayout buttonView,
            @NonNull BackgroundBinding itemHolder,
            @NonNull StepBinding extraHolder,
            @NonNull TextView actionView,
            @NonNull TextView labelView,
            @NonNull TextView valueText,
            @NonNull TextView fourthInput) {

        this.layoutId = 2;

        this.rootLayout = rootLayout;

        this.secondInput = secondInput;

        this.firstInput = firstInput;

        this.buttonView = buttonView;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.actionView = actionView;

        this.labelView = labelView;

        this.valueText = valueText;

        this.fourthInput = fourthInput;

    }

    /**
     * Builds layout 6, where buttonView receives an ImageView passed fourth.
     */
    public MultiLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull NestedScrollView firstInput,
            @NonNull ConstraintLayout secondInput,
            @NonNull ImageView buttonView,
            @NonNull BackgroundBinding itemHolder,
            @NonNull StepBinding extraHolder,
            @NonNull TextView actionView,
            @NonNull TextView labelView,
            @NonNull TextView valueText,
            @NonNull TextView fourthInput) {

        this.layoutId = 6;

        this.rootLayout = rootLayout;

        this.firstInput = firstInput;

        this.secondInput = secondInput;

        this.buttonView = buttonView;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.actionView = actionView;

        this.labelView = labelView;

        this.valueText = valueText;

        this.fourthInput = fourthInput;

    }

    /**
     * Builds layout 3. buttonView is the ninth argument here and receives a TextView.
     */
    public MultiLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull NestedScrollView firstInput,
            @NonNull ConstraintLayout secondInput,
            @NonNull BackgroundBinding itemHolder,
            @NonNull StepBinding extraHolder,
            @NonNull TextView actionView,
            @NonNull TextView labelView,
            @NonNull TextView valueText,
            @NonNull TextView buttonView,
            @NonNull TextView fourthInput) {

        this.layoutId = 3;

        this.rootLayout = rootLayout;

        this.firstInput = firstInput;

        this.secondInput = secondInput;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.actionView = actionView;

        this.labelView = labelView;

        this.valueText = valueText;

        this.buttonView = buttonView;

        this.fourthInput = fourthInput;

    }

    /**
     * Builds layout 1. Three Guideline arguments in a row fill firstInput, itemHolder and
     * extraHolder, so a mix-up in their order compiles without error.
     */
    public MultiLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button buttonView,
            @NonNull ConstraintLayout secondInput,
            @NonNull Guideline firstInput,
            @NonNull Guideline itemHolder,
            @NonNull Guideline extraHolder,
            @NonNull AppCompatImageView fourthInput,
            @NonNull ImageView valueText,
            @NonNull TextView actionView,
            @NonNull TextView labelView) {

        this.layoutId = 1;

        this.rootLayout = rootLayout;

        this.buttonView = buttonView;

        this.secondInput = secondInput;

        this.firstInput = firstInput;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.fourthInput = fourthInput;

        this.valueText = valueText;

        this.actionView = actionView;

        this.labelView = labelView;

    }

    /**
     * Builds layout 5. valueText is the only parameter typed plain View, so any widget is accepted
     * there.
     */
    public MultiLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button buttonView,
            @NonNull NestedScrollView firstInput,
            @NonNull ConstraintLayout secondInput,
            @NonNull ImageView fourthInput,
            @NonNull BackgroundBinding itemHolder,
            @NonNull StepBinding extraHolder,
            @NonNull TextView actionView,
            @NonNull TextView labelView,
            @NonNull View valueText) {

        this.layoutId = 5;

        this.rootLayout = rootLayout;

        this.buttonView = buttonView;

        this.firstInput = firstInput;

        this.secondInput = secondInput;

        this.fourthInput = fourthInput;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.actionView = actionView;

        this.labelView = labelView;

        this.valueText = valueText;

    }

    /**
     * Builds layout 7. The TextInputLayout goes last into fourthInput, while the TextInputEditText
     * goes into buttonView.
     */
    public MultiLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button secondInput,
            @NonNull TextInputEditText buttonView,
            @NonNull ImageView firstInput,
            @NonNull TextView actionView,
            @NonNull TextView labelView,
            @NonNull TextView valueText,
            @NonNull TextView itemHolder,
            @NonNull TextView extraHolder,
            @NonNull TextInputLayout fourthInput) {

        this.layoutId = 7;

        this.rootLayout = rootLayout;

        this.secondInput = secondInput;

        this.buttonView = buttonView;

        this.firstInput = firstInput;

        this.actionView = actionView;

        this.labelView = labelView;

        this.valueText = valueText;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.fourthInput = fourthInput;

    }

    /**
     * Builds layout 0, the only variant that passes a RecyclerView, which goes into fourthInput.
     */
    public MultiLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout secondInput,
            @NonNull NestedScrollView firstInput,
            @NonNull ConstraintLayout buttonView,
            @NonNull BackgroundBinding itemHolder,
            @NonNull StepBinding extraHolder,
            @NonNull RecyclerView fourthInput,
            @NonNull TextView actionView,
            @NonNull TextView labelView,
            @NonNull TextView valueText) {

        this.layoutId = 0;

        this.rootLayout = rootLayout;

        this.secondInput = secondInput;

        this.firstInput = firstInput;

        this.buttonView = buttonView;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.fourthInput = fourthInput;

        this.actionView = actionView;

        this.labelView = labelView;

        this.valueText = valueText;

    }

    /**
     * Builds layout 4. Both labelView and valueText receive ImageViews here.
     */
    public MultiLayoutBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button buttonView,
            @NonNull NestedScrollView firstInput,
            @NonNull ConstraintLayout secondInput,
            @NonNull EditText fourthInput,
            @NonNull ImageView labelView,
            @NonNull ImageView valueText,
            @NonNull BackgroundBinding itemHolder,
            @NonNull StepBinding extraHolder,
            @NonNull TextView actionView) {

        this.layoutId = 4;

        this.rootLayout = rootLayout;

        this.buttonView = buttonView;

        this.firstInput = firstInput;

        this.secondInput = secondInput;

        this.fourthInput = fourthInput;

        this.labelView = labelView;

        this.valueText = valueText;

        this.itemHolder = itemHolder;

        this.extraHolder = extraHolder;

        this.actionView = actionView;

    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so no cast is needed.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }


    @NonNull
    @Override
    public View getRoot() {
        // Only case 0 is listed, but default also returns rootLayout, so layoutIds 1 to 8 get the
        // same root.
        switch (layoutId) {
            case 0  : {
                return rootLayout;
            }

            default: {
                return rootLayout;
            }
        }
    }
}
