/*
 * Wraps one of several layouts in a single binding type: each constructor stores its views in the
 * same seven View or Object slots, and variant records which arrangement was used. bind() finds
 * six digit edit texts under a given view and builds variant 13. inflate() inflates the retail
 * credit notification dialog and builds variant 12. The digit getters cast the slots back to
 * widget types, so they fit only arrangements that put those widgets there. Both factories throw
 * NullPointerException naming the first required view id they could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;


import br.com.altelio.contadigital.R;

// Binding shared by several layouts; variant tells which layout the fields belong to.
public final class RetailCreditDialogBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Set to 13 by bind(), 12 by inflate(), 6 and 3 by the fourth and fifth constructors; the
     * first three constructors take it from the caller. Check it before reading a slot as a
     * particular widget type.
     */
    public final int variant;
    public final ConstraintLayout rootView;
    /**
     * The slot names match the notification dialog only; under other variants the same slot holds,
     * for example, a digit field, a scroll view or an included binding.
     */
    public final View clContainer;
    public final Object btnContinue;
    public final View guideline;
    public final Object ivDialogTopIcon;
    public final Object tvDialogMessage;
    public final Object tvDialogTitle;

    /**
     * Stores digit1 in clContainer through digit6 in tvDialogTitle, in field order, matching
     * getDigit1 to getDigit6; bind() calls it with variant 13.
     */
    public RetailCreditDialogBinding(ConstraintLayout rootView, View digit1, View digit2, View digit3, View digit4, TextView digit5, View digit6, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.clContainer = digit1;
        this.btnContinue = digit2;
        this.guideline = digit3;
        this.ivDialogTopIcon = digit4;
        this.tvDialogMessage = digit5;
        this.tvDialogTitle = digit6;
    }

    /**
     * The six digit fields of the first form, in order. The contract installment row (variant 14)
     * reads its date, number, status and value text views as digits 3 to 6.
     */
    public final AppCompatEditText getDigit1() { return (AppCompatEditText) clContainer; }
    /**
     * Each getter is a plain cast: it throws ClassCastException when the slot holds a view of
     * another class, and it returns null for a null slot.
     */
    public final TextView getDigit2() { return (TextView) btnContinue; }
    public final TextView getDigit3() { return (TextView) guideline; }
    public final TextView getDigit4() { return (TextView) ivDialogTopIcon; }
    public final TextView getDigit5() { return (TextView) tvDialogMessage; }
    public final TextView getDigit6() { return (TextView) tvDialogTitle; }

    /**
     * inflate() calls this with variant 12 and passes the root layout as clContainer as well, so
     * both fields refer to the same view.
     */
    public RetailCreditDialogBinding(ConstraintLayout rootView, Button btnOk, ConstraintLayout clContainer, View guideline, ImageView ivDialogTopIcon, View tvDialogMessage, View tvDialogTitle, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.btnContinue = btnOk;
        this.clContainer = clContainer;
        this.guideline = guideline;
        this.ivDialogTopIcon = ivDialogTopIcon;
        this.tvDialogMessage = tvDialogMessage;
        this.tvDialogTitle = tvDialogTitle;
    }

    /**
     * Puts the scroll view in guideline, the content layout in btnContinue, the two included
     * bindings in ivDialogTopIcon and tvDialogMessage, and extra, of any type, in tvDialogTitle.
     */
    public RetailCreditDialogBinding(ConstraintLayout rootView, ConstraintLayout container, NestedScrollView scrollView, ConstraintLayout content, BackgroundBinding layoutInclude, StepBinding viewInclude, Object extra, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.clContainer = container;
        this.guideline = scrollView;
        this.btnContinue = content;
        this.ivDialogTopIcon = layoutInclude;
        this.tvDialogMessage = viewInclude;
        this.tvDialogTitle = extra;
    }

    /**
     * Always variant 6; the two text views go in guideline and tvDialogTitle, and the includes
     * take the same slots as in the constructor above.
     */
    public RetailCreditDialogBinding(ConstraintLayout rootView, ConstraintLayout container, ConstraintLayout content, BackgroundBinding layoutInclude, StepBinding viewInclude, TextView firstText, TextView secondText) {
        this.variant = 6;
        this.rootView = rootView;
        this.clContainer = container;
        this.btnContinue = content;
        this.ivDialogTopIcon = layoutInclude;
        this.tvDialogMessage = viewInclude;
        this.guideline = firstText;
        this.tvDialogTitle = secondText;
    }

    /**
     * Always variant 3; the content include goes in btnContinue and the image in tvDialogTitle.
     */
    public RetailCreditDialogBinding(ConstraintLayout rootView, androidx.viewbinding.ViewBinding contentInclude, NestedScrollView scrollView, ConstraintLayout container, ImageView image, BackgroundBinding layoutInclude, StepBinding viewInclude) {
        this.variant = 3;
        this.rootView = rootView;
        this.btnContinue = contentInclude;
        this.guideline = scrollView;
        this.clContainer = container;
        this.tvDialogTitle = image;
        this.ivDialogTopIcon = layoutInclude;
        this.tvDialogMessage = viewInclude;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * view itself must be a ConstraintLayout, or the cast on success throws ClassCastException. i
     * always holds the id being looked up, so if etDigit_3 is absent, the nested checks stop there
     * and the exception names etDigit_3.
     */
    public static RetailCreditDialogBinding bind(View view) {
        int i = R.id.etDigit_1;
        AppCompatEditText digit1 = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.etDigit_1);
        if (digit1 != null) {
            i = R.id.etDigit_2;
            AppCompatEditText digit2 = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.etDigit_2);
            if (digit2 != null) {
                i = R.id.etDigit_3;
                AppCompatEditText digit3 = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.etDigit_3);
                if (digit3 != null) {
                    i = R.id.etDigit_4;
                    AppCompatEditText digit4 = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.etDigit_4);
                    if (digit4 != null) {
                        i = R.id.etDigit_5;
                        AppCompatEditText digit5 = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.etDigit_5);
                        if (digit5 != null) {
                            i = R.id.etDigit_6;
                            AppCompatEditText digit6 = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.etDigit_6);
                            if (digit6 != null) {
                                return new RetailCreditDialogBinding((ConstraintLayout) view, digit1, digit2, digit3, digit4, digit5, digit6, 13);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static RetailCreditDialogBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the inflated root comes back with no parent.
        View inflate = layoutInflater.inflate(R.layout.dialog_retail_credit_notification, null, false);
        int i = R.id.btnContinue;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btnContinue);
        if (button != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = br.com.altelio.contadigital.R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, br.com.altelio.contadigital.R.id.guideline);
            if (guideline != null) {
                i = R.id.ivDialogTopIcon;
                AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivDialogTopIcon);
                if (imageView != null) {
                    i = R.id.tvDialogMessage;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvDialogMessage);
                    if (appCompatTextView != null) {
                        i = R.id.tvDialogTitle;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvDialogTitle);
                        if (appCompatTextView2 != null) {
                            // The (View) casts rule out the first constructor, whose digit5
                            // parameter is a TextView. Without them both constructors would apply,
                            // neither would be more specific, and the call would not compile.
                            return new RetailCreditDialogBinding(constraintLayout, button, constraintLayout, guideline, imageView, (View) appCompatTextView, (View) appCompatTextView2, 12);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
