/*
 * Holds the views of nine related form layouts in one ViewBinding type whose sixteen view slots
 * are reused across layouts. Each constructor has a distinct parameter-type list, so the types
 * passed pick the constructor. That constructor fixes variant to a number from 0 to 8 and stores
 * each argument in a slot. What a slot holds therefore depends on variant: primaryView is a
 * ConstraintLayout in variants 4 and 7 but a button in the rest. The typed getters read the slots
 * as variant 8 lays them out, and all but getContentBinding cast their result.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding2 implements ViewBinding {
    // Layout variant this shared binding class was created for.
    public final int variant;

    /**
     * rootView, contentLayout, scrollView and stepBinding take the same type in all nine
     * constructors; every other slot changes type with the variant.
     */
    public final ConstraintLayout rootView;

    public final View primaryView;

    public final View secondaryView;

    public final NestedScrollView scrollView;

    public final ConstraintLayout contentLayout;

    public final StepBinding stepBinding;

    public final View headerView;

    public final View subheaderView;

    public final TextView titleText;

    public final TextView valueText;

    public final View detailView;

    public final View descriptionView;

    public final View footerView;

    public final View footerDetailView;

    public final View accessoryView;

    public final View trailingView;

    /**
     * Variant 4: primaryView gets a ConstraintLayout, secondaryView an ImageView and
     * footerDetailView a RecyclerView, while eight TextViews fill headerView through footerView.
     * Parameters arrive in a different order from the fields, so match them by name when editing.
     */
    public FormBinding2(ConstraintLayout rootView, ConstraintLayout contentLayout, NestedScrollView scrollView,
            ConstraintLayout primaryView, View accessoryView, ImageView secondaryView, View trailingView,
            StepBinding stepBinding, RecyclerView footerDetailView, TextView headerView, TextView subheaderView,
            TextView titleText, TextView valueText, TextView detailView, TextView descriptionView,
            TextView footerView) {
        // Every constructor must assign all sixteen final slots plus variant, so adding a slot
        // means editing all nine constructors.
        this.variant = 4;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.primaryView = primaryView;
        this.accessoryView = accessoryView;
        this.secondaryView = secondaryView;
        this.trailingView = trailingView;
        this.stepBinding = stepBinding;
        this.footerDetailView = footerDetailView;
        this.headerView = headerView;
        this.subheaderView = subheaderView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailView = detailView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
    }

    /**
     * Variant 0: two Buttons fill primaryView and secondaryView, eight TextViews run from
     * headerView to footerDetailView, and accessoryView and trailingView accept any View.
     */
    public FormBinding2(ConstraintLayout rootView, Button primaryView, Button secondaryView,
            NestedScrollView scrollView, ConstraintLayout contentLayout, StepBinding stepBinding,
            TextView headerView, TextView subheaderView, TextView titleText, TextView valueText,
            TextView detailView, TextView descriptionView, TextView footerView, TextView footerDetailView,
            View accessoryView, View trailingView) {
        this.variant = 0;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.stepBinding = stepBinding;
        this.headerView = headerView;
        this.subheaderView = subheaderView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailView = detailView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
        this.footerDetailView = footerDetailView;
        this.accessoryView = accessoryView;
        this.trailingView = trailingView;
    }

    /**
     * Variant 2: secondaryView and accessoryView hold ConstraintLayouts and trailingView an
     * ImageView, while the eight text slots from headerView to footerDetailView hold TextViews.
     */
    public FormBinding2(ConstraintLayout rootView, Button primaryView, ConstraintLayout contentLayout,
            ConstraintLayout secondaryView, NestedScrollView scrollView, ConstraintLayout accessoryView,
            ImageView trailingView, StepBinding stepBinding, TextView headerView, TextView subheaderView,
            TextView titleText, TextView valueText, TextView detailView, TextView descriptionView,
            TextView footerView, TextView footerDetailView) {
        this.variant = 2;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.contentLayout = contentLayout;
        this.secondaryView = secondaryView;
        this.scrollView = scrollView;
        this.accessoryView = accessoryView;
        this.trailingView = trailingView;
        this.stepBinding = stepBinding;
        this.headerView = headerView;
        this.subheaderView = subheaderView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailView = detailView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
        this.footerDetailView = footerDetailView;
    }

    /**
     * Variant 3: four RecyclerViews go to footerView, footerDetailView, accessoryView and
     * trailingView, and six TextViews cover headerView through descriptionView.
     */
    public FormBinding2(ConstraintLayout rootView, Button primaryView, ConstraintLayout contentLayout,
            NestedScrollView scrollView, ConstraintLayout secondaryView, StepBinding stepBinding,
            RecyclerView footerView, RecyclerView footerDetailView, RecyclerView accessoryView,
            RecyclerView trailingView, TextView headerView, TextView subheaderView, TextView titleText,
            TextView valueText, TextView detailView, TextView descriptionView) {
        this.variant = 3;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.secondaryView = secondaryView;
        this.stepBinding = stepBinding;
        this.footerView = footerView;
        this.footerDetailView = footerDetailView;
        this.accessoryView = accessoryView;
        this.trailingView = trailingView;
        this.headerView = headerView;
        this.subheaderView = subheaderView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailView = detailView;
        this.descriptionView = descriptionView;
    }

    /**
     * Variant 5: secondaryView holds an AppCompatImageView and accessoryView a ProgressBar, and
     * the nine slots from headerView to trailingView are TextViews.
     */
    public FormBinding2(ConstraintLayout rootView, Button primaryView, NestedScrollView scrollView,
            ConstraintLayout contentLayout, AppCompatImageView secondaryView, StepBinding stepBinding,
            ProgressBar accessoryView, TextView headerView, TextView subheaderView, TextView titleText,
            TextView valueText, TextView detailView, TextView descriptionView, TextView footerView,
            TextView footerDetailView, TextView trailingView) {
        this.variant = 5;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.secondaryView = secondaryView;
        this.stepBinding = stepBinding;
        this.accessoryView = accessoryView;
        this.headerView = headerView;
        this.subheaderView = subheaderView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailView = detailView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
        this.footerDetailView = footerDetailView;
        this.trailingView = trailingView;
    }

    /**
     * Variant 7: Guidelines sit in secondaryView and detailView, an ImageView in descriptionView,
     * RecyclerViews in footerView and footerDetailView, and plain Views in accessoryView and
     * trailingView.
     */
    public FormBinding2(ConstraintLayout rootView, ConstraintLayout contentLayout, NestedScrollView scrollView,
            ConstraintLayout primaryView, Guideline secondaryView, Guideline detailView, ImageView descriptionView,
            StepBinding stepBinding, RecyclerView footerView, RecyclerView footerDetailView, TextView headerView,
            TextView subheaderView, View accessoryView, TextView titleText, TextView valueText,
            View trailingView) {
        this.variant = 7;
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.detailView = detailView;
        this.descriptionView = descriptionView;
        this.stepBinding = stepBinding;
        this.footerView = footerView;
        this.footerDetailView = footerDetailView;
        this.headerView = headerView;
        this.subheaderView = subheaderView;
        this.accessoryView = accessoryView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.trailingView = trailingView;
    }

    /**
     * Variant 1: EditTexts fill secondaryView and footerView, and AppCompatImageViews fill
     * footerDetailView and trailingView.
     */
    public FormBinding2(ConstraintLayout rootView, Button primaryView, NestedScrollView scrollView,
            ConstraintLayout contentLayout, EditText secondaryView, EditText footerView,
            AppCompatImageView footerDetailView, AppCompatImageView trailingView, StepBinding stepBinding,
            TextView headerView, TextView subheaderView, TextView titleText, TextView valueText,
            TextView detailView, TextView descriptionView, View accessoryView) {
        this.variant = 1;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.secondaryView = secondaryView;
        this.footerView = footerView;
        this.footerDetailView = footerDetailView;
        this.trailingView = trailingView;
        this.stepBinding = stepBinding;
        this.headerView = headerView;
        this.subheaderView = subheaderView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailView = detailView;
        this.descriptionView = descriptionView;
        this.accessoryView = accessoryView;
    }

    /**
     * Variant 6: an EditText in secondaryView, an AppCompatImageView in accessoryView and a
     * ProgressBar in trailingView, with TextViews in the eight slots from headerView to
     * footerDetailView.
     */
    public FormBinding2(ConstraintLayout rootView, Button primaryView, NestedScrollView scrollView,
            ConstraintLayout contentLayout, EditText secondaryView, AppCompatImageView accessoryView,
            StepBinding stepBinding, ProgressBar trailingView, TextView headerView, TextView subheaderView,
            TextView titleText, TextView valueText, TextView detailView, TextView descriptionView,
            TextView footerView, TextView footerDetailView) {
        this.variant = 6;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.secondaryView = secondaryView;
        this.accessoryView = accessoryView;
        this.stepBinding = stepBinding;
        this.trailingView = trailingView;
        this.headerView = headerView;
        this.subheaderView = subheaderView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailView = detailView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
        this.footerDetailView = footerDetailView;
    }

    /**
     * Variant 8, the layout the typed getters assume: Guidelines in secondaryView, headerView and
     * subheaderView, TextInputEditTexts in titleText and valueText, TextInputLayouts in detailView
     * and descriptionView, and AppCompatTextViews in the four slots from footerView to
     * trailingView.
     */
    public FormBinding2(ConstraintLayout rootView, AppCompatButton primaryView, NestedScrollView scrollView,
            ConstraintLayout contentLayout, Guideline secondaryView, Guideline headerView,
            Guideline subheaderView, StepBinding stepBinding, TextInputEditText titleText,
            TextInputEditText valueText, TextInputLayout detailView, TextInputLayout descriptionView,
            AppCompatTextView footerView, AppCompatTextView footerDetailView, AppCompatTextView accessoryView,
            AppCompatTextView trailingView) {
        this.variant = 8;
        this.rootView = rootView;
        this.primaryView = primaryView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.secondaryView = secondaryView;
        this.headerView = headerView;
        this.subheaderView = subheaderView;
        this.stepBinding = stepBinding;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailView = detailView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
        this.footerDetailView = footerDetailView;
        this.accessoryView = accessoryView;
        this.trailingView = trailingView;
    }

    /** The password-creation form's names for variant 8's slots. */
    public final StepBinding getContentBinding() { return stepBinding; }
    /**
     * Each getter casts on every call. On a variant whose slot holds another view type it throws
     * ClassCastException rather than returning null; a null slot passes through as null.
     */
    public final AppCompatButton getActionButton() { return (AppCompatButton) primaryView; }
    /**
     * titleText and valueText are declared TextView, so these casts compile for every variant but
     * succeed only when the stored object really is a TextInputEditText, as variant 8 passes.
     */
    public final TextInputEditText getLabelOne() { return (TextInputEditText) titleText; }
    public final TextInputEditText getLabelTwo() { return (TextInputEditText) valueText; }
    /**
     * In every variant except 8, detailView and descriptionView hold a TextView, Guideline or
     * ImageView, none of which can be a TextInputLayout. These two getters therefore throw outside
     * variant 8 unless the slot is null.
     */
    public final TextInputLayout getLabelThree() { return (TextInputLayout) detailView; }
    public final TextInputLayout getLabelFour() { return (TextInputLayout) descriptionView; }
    public final AppCompatTextView getLabelFive() { return (AppCompatTextView) footerView; }
    /**
     * The TextView casts accept variant 8's AppCompatTextViews. footerDetailView fails the cast in
     * variants 1, 3, 4 and 7 (RecyclerView or AppCompatImageView), and accessoryView fails it in
     * variants 2, 3, 5 and 6.
     */
    public final TextView getLabelSix() { return (TextView) footerDetailView; }
    public final TextView getMainView() { return (TextView) accessoryView; }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
