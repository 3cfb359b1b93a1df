/*
 * Holds the views of one of twelve screen layouts in a single class. Each constructor takes nine
 * views or nested bindings, stores them into the same nine generic fields in its own order, and
 * sets layoutVariant to its own value from 0 to 11; no two constructors share a value. Callers
 * reach the stored views through the public fields or through the named getters near the end,
 * which only return a field, casting where the getter's type is narrower. Which field holds which
 * view depends on the constructor used, so a caller must read the fields according to the variant
 * that built the binding. Nothing is looked up or inflated here; callers pass in views they have
 * already found.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class CalendarScreenBinding implements ViewBinding {
    /**
     * Set once by each constructor. getRoot reads it, but its switch has only a default branch, so
     * the value never changes which view is returned.
     */
    public final int layoutVariant;
    /**
     * The root in every variant; getRoot, getLayout and getConstraintLayout all return this same
     * object.
     */
    public final ConstraintLayout rootLayout;

    /**
     * These fields are slots, not fixed roles. For example, contentLayout is a Button in variants
     * 10 and 9, an ImageView in 11, and a ConstraintLayout in 2.
     */
    public final View contentLayout;
    public final View scrollView;
    public final View recyclerView;
    public final View headerView;
    /**
     * dataView, listAdapter and itemHelper are typed Object because some variants store nested
     * bindings in them. In variants 0, 1, 3, 4, 5, 7 and 8, listAdapter takes the
     * BackgroundBinding and itemHelper the StepBinding. Variant 6 keeps the StepBinding in
     * itemHelper but puts the BackgroundBinding in dataView.
     */
    public final Object dataView;
    public final View footerView;
    public final Object listAdapter;
    public final Object itemHelper;

    /**
     * Variant 10: the Button goes to contentLayout, the three ImageViews to scrollView,
     * listAdapter and itemHelper, and the four TextViews to footerView, headerView, dataView and
     * recyclerView in that order.
     */
    public CalendarScreenBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.layoutVariant = 10;
        this.rootLayout = constraintLayout;
        this.contentLayout = button;
        this.scrollView = imageView;
        this.listAdapter = imageView2;
        this.itemHelper = imageView3;
        this.footerView = textView;
        this.headerView = textView2;
        this.dataView = textView3;
        this.recyclerView = textView4;
    }

    /**
     * Variant 2: the two Buttons land in the Object slots listAdapter and itemHelper, the
     * AppCompatImageView in headerView, and the single TextView in footerView.
     */
    public CalendarScreenBinding(ConstraintLayout constraintLayout, Button button, Button button2, ConstraintLayout constraintLayout2, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout3, AppCompatImageView appCompatImageView, ImageView imageView, TextView textView) {
        this.layoutVariant = 2;
        this.rootLayout = constraintLayout;
        this.listAdapter = button;
        this.itemHelper = button2;
        this.contentLayout = constraintLayout2;
        this.scrollView = nestedScrollView;
        this.recyclerView = constraintLayout3;
        this.headerView = appCompatImageView;
        this.dataView = imageView;
        this.footerView = textView;
    }

    /**
     * Variant 11: the TextInputEditText goes to listAdapter and the TextInputLayout to
     * recyclerView, so getTextInputLayout returns the TextInputLayout for this variant as well.
     */
    public CalendarScreenBinding(ConstraintLayout constraintLayout, ImageView imageView, Button button, TextInputEditText textInputEditText, ImageView imageView2, TextView textView, TextView textView2, TextInputLayout textInputLayout, TextView textView3) {
        this.layoutVariant = 11;
        this.rootLayout = constraintLayout;
        this.contentLayout = imageView;
        this.scrollView = button;
        this.listAdapter = textInputEditText;
        this.itemHelper = imageView2;
        this.footerView = textView;
        this.headerView = textView2;
        this.recyclerView = textInputLayout;
        this.dataView = textView3;
    }

    /**
     * Variant 9: contentLayout gets the Button, scrollView the TextInputEditText, itemHelper the
     * ProgressBar, recyclerView the TextInputLayout, and dataView the third TextView.
     * getKhFootflag casts that TextView back.
     */
    public CalendarScreenBinding(ConstraintLayout constraintLayout, Button button, TextInputEditText textInputEditText, ImageView imageView, ProgressBar progressBar, TextView textView, TextInputLayout textInputLayout, TextView textView2, TextView textView3) {
        this.layoutVariant = 9;
        this.rootLayout = constraintLayout;
        this.contentLayout = button;
        this.scrollView = textInputEditText;
        this.listAdapter = imageView;
        this.itemHelper = progressBar;
        this.footerView = textView;
        this.recyclerView = textInputLayout;
        this.headerView = textView2;
        this.dataView = textView3;
    }

    /**
     * Variant 4: scrollView gets the NestedScrollView and contentLayout the inner
     * ConstraintLayout. The four TextViews fill footerView, headerView, dataView and recyclerView.
     */
    public CalendarScreenBinding(ConstraintLayout constraintLayout, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout2, BackgroundBinding backgroundBinding, StepBinding stepBinding, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.layoutVariant = 4;
        this.rootLayout = constraintLayout;
        this.scrollView = nestedScrollView;
        this.contentLayout = constraintLayout2;
        this.listAdapter = backgroundBinding;
        this.itemHelper = stepBinding;
        this.footerView = textView;
        this.headerView = textView2;
        this.dataView = textView3;
        this.recyclerView = textView4;
    }

    /**
     * Variant 6 is the only constructor with no TextView. The third and fourth ConstraintLayouts
     * go to listAdapter and footerView, the AppCompatImageView to headerView, and the RecyclerView
     * to recyclerView.
     */
    public CalendarScreenBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, AppCompatImageView appCompatImageView, BackgroundBinding backgroundBinding, StepBinding stepBinding, RecyclerView recyclerView) {
        this.layoutVariant = 6;
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.scrollView = nestedScrollView;
        this.listAdapter = constraintLayout3;
        this.footerView = constraintLayout4;
        this.headerView = appCompatImageView;
        this.dataView = backgroundBinding;
        this.itemHelper = stepBinding;
        this.recyclerView = recyclerView;
    }

    /**
     * Variant 0 matches variant 4's slot order, except that the RecyclerView takes recyclerView
     * and only three TextViews remain, for footerView, headerView and dataView.
     */
    public CalendarScreenBinding(ConstraintLayout constraintLayout, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout2, BackgroundBinding backgroundBinding, StepBinding stepBinding, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        this.layoutVariant = 0;
        this.rootLayout = constraintLayout;
        this.scrollView = nestedScrollView;
        this.contentLayout = constraintLayout2;
        this.listAdapter = backgroundBinding;
        this.itemHelper = stepBinding;
        this.recyclerView = recyclerView;
        this.footerView = textView;
        this.headerView = textView2;
        this.dataView = textView3;
    }

    /**
     * Variant 3: the Button goes to headerView and the third ConstraintLayout to dataView.
     */
    public CalendarScreenBinding(ConstraintLayout constraintLayout, Button button, ConstraintLayout constraintLayout2, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout3, BackgroundBinding backgroundBinding, StepBinding stepBinding, RecyclerView recyclerView, TextView textView) {
        this.layoutVariant = 3;
        this.rootLayout = constraintLayout;
        this.headerView = button;
        this.contentLayout = constraintLayout2;
        this.scrollView = nestedScrollView;
        this.dataView = constraintLayout3;
        this.listAdapter = backgroundBinding;
        this.itemHelper = stepBinding;
        this.recyclerView = recyclerView;
        this.footerView = textView;
    }

    /**
     * Variants 1 and 8 both store their Button in recyclerView, so getTextInputLayout returns that
     * Button for them.
     */
    public CalendarScreenBinding(ConstraintLayout constraintLayout, Button button, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout2, ImageView imageView, BackgroundBinding backgroundBinding, StepBinding stepBinding, TextView textView, TextView textView2) {
        this.layoutVariant = 1;
        this.rootLayout = constraintLayout;
        this.recyclerView = button;
        this.scrollView = nestedScrollView;
        this.contentLayout = constraintLayout2;
        this.dataView = imageView;
        this.listAdapter = backgroundBinding;
        this.itemHelper = stepBinding;
        this.footerView = textView;
        this.headerView = textView2;
    }

    /**
     * Variant 5: the MaterialCalendarView is stored in the scrollView slot and the third
     * ConstraintLayout in headerView.
     */
    public CalendarScreenBinding(ConstraintLayout constraintLayout, MaterialCalendarView materialCalendarView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, BackgroundBinding backgroundBinding, StepBinding stepBinding, RecyclerView recyclerView, TextView textView) {
        this.layoutVariant = 5;
        this.rootLayout = constraintLayout;
        this.scrollView = materialCalendarView;
        this.contentLayout = constraintLayout2;
        this.headerView = constraintLayout3;
        this.dataView = imageView;
        this.listAdapter = backgroundBinding;
        this.itemHelper = stepBinding;
        this.recyclerView = recyclerView;
        this.footerView = textView;
    }

    /**
     * Variant 7: the Button goes to headerView and the ImageView to dataView. Variant 3 uses the
     * same headerView placement but puts a ConstraintLayout in dataView.
     */
    public CalendarScreenBinding(ConstraintLayout constraintLayout, Button button, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout2, ImageView imageView, BackgroundBinding backgroundBinding, StepBinding stepBinding, RecyclerView recyclerView, TextView textView) {
        this.layoutVariant = 7;
        this.rootLayout = constraintLayout;
        this.headerView = button;
        this.scrollView = nestedScrollView;
        this.contentLayout = constraintLayout2;
        this.dataView = imageView;
        this.listAdapter = backgroundBinding;
        this.itemHelper = stepBinding;
        this.recyclerView = recyclerView;
        this.footerView = textView;
    }

    /**
     * Variant 8: the AppCompatEditText goes to headerView and the ImageView to dataView.
     */
    public CalendarScreenBinding(ConstraintLayout constraintLayout, Button button, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout2, AppCompatEditText appCompatEditText, ImageView imageView, BackgroundBinding backgroundBinding, StepBinding stepBinding, TextView textView) {
        this.layoutVariant = 8;
        this.rootLayout = constraintLayout;
        this.recyclerView = button;
        this.scrollView = nestedScrollView;
        this.contentLayout = constraintLayout2;
        this.headerView = appCompatEditText;
        this.dataView = imageView;
        this.listAdapter = backgroundBinding;
        this.itemHelper = stepBinding;
        this.footerView = textView;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
     */
    public final ConstraintLayout getLayout() {
        return this.rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // With only a default branch, every variant returns rootLayout.
        switch (this.layoutVariant) {
            default:
                return this.rootLayout;
        }
    }

    // The card password dialog (variant 9) reads its views under these names.
    public final TextView getKhFootflag() {
        // The cast succeeds only when dataView holds a TextView, as in variants 0, 4, 9, 10 and
        // 11. In the other variants dataView holds an ImageView, a ConstraintLayout or a
        // BackgroundBinding.
        return (TextView) dataView;
    }

    /**
     * In variant 9 this is the first TextView argument.
     */
    public final View getItemImgView() {
        return footerView;
    }

    /**
     * In variant 9 this is the Button.
     */
    public final View getConstraintLayout6() {
        return contentLayout;
    }

    /**
     * In variants 9 and 11 this is the TextInputLayout. In other variants the slot may hold a
     * RecyclerView, a TextView, a Button or a ConstraintLayout.
     */
    public final View getTextInputLayout() {
        return recyclerView;
    }

    /**
     * A second accessor for rootLayout, identical to getLayout.
     */
    public final ConstraintLayout getConstraintLayout() {
        return rootLayout;
    }
}
