/*
 * Holds the views of two form layouts in shared generic slots, and kind records which of the two
 * constructors filled them (0 or 1). No factory appears here: callers construct it directly with
 * views they have already found. They must know which widget each View-typed slot holds for the
 * kind they use. getRoot returns root for either kind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class FormularioBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Fixed by the constructor at 0 or 1; getRoot switches on it, but only a default branch
     * exists.
     */
    public final int kind;
    public final ConstraintLayout root;
    public final View mainView;
    public final NestedScrollView scrollView;
    public final ConstraintLayout layout;
    public final View secondView;
    public final View thirdView;
    public final ImageView firstImage;
    public final ImageView secondImage;
    /**
     * The only slot typed as a binding; both constructors fill it.
     */
    public final StepBinding stepBinding;
    public final View fourthView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;
    public final View eighthView;
    public final View ninthView;
    public final View tenthView;

    /**
     * In kind 0, mainView is a ConstraintLayout, and thirdView, fourthView and fifthView through
     * eighthView hold images. ninthView and tenthView take two plain views that sit between image
     * arguments in the parameter list, so the argument order must be kept exactly.
     */
    public FormularioBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, NestedScrollView scrollView, ConstraintLayout constraintLayout4, ImageView imageView, ImageView imageView2, ImageView imageView3, View view, ImageView imageView4, View view2, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, StepBinding stepBinding, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.kind = 0;
        this.root = constraintLayout;
        this.layout = constraintLayout2;
        this.mainView = constraintLayout3;
        this.scrollView = scrollView;
        this.secondView = constraintLayout4;
        this.thirdView = imageView;
        this.firstImage = imageView2;
        this.secondImage = imageView3;
        this.ninthView = view;
        this.fourthView = imageView4;
        this.tenthView = view2;
        this.fifthView = imageView5;
        this.sixthView = imageView6;
        this.seventhView = imageView7;
        this.eighthView = imageView8;
        this.stepBinding = stepBinding;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
    }

    /**
     * In kind 1, mainView is a Button, secondView and thirdView are EditTexts, and fourthView is a
     * ProgressBar. The six text views after the fifth fill fifthView through tenthView, so reading
     * secondView as an EditText is correct only for this kind.
     */
    public FormularioBinding(ConstraintLayout constraintLayout, Button button, NestedScrollView scrollView, ConstraintLayout constraintLayout2, EditText editText, EditText editText2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, StepBinding stepBinding, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11) {
        this.kind = 1;
        this.root = constraintLayout;
        this.mainView = button;
        this.scrollView = scrollView;
        this.layout = constraintLayout2;
        this.secondView = editText;
        this.thirdView = editText2;
        this.firstImage = appCompatImageView;
        this.secondImage = appCompatImageView2;
        this.stepBinding = stepBinding;
        this.fourthView = progressBar;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.fifthView = textView6;
        this.sixthView = textView7;
        this.seventhView = textView8;
        this.eighthView = textView9;
        this.ninthView = textView10;
        this.tenthView = textView11;
    }

    @Override // ViewBinding
    public final View getRoot() {
        int i = this.kind;
        ConstraintLayout constraintLayout = this.root;
        // Every kind falls through to default and returns root.
        switch (i) {
            default:
                return constraintLayout;
        }
    }
}
