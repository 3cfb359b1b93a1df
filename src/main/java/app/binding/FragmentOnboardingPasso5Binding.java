/*
 * Holds the views of several unrelated layouts in one class. Each constructor stores five views or
 * nested bindings in the same five slot fields beside rootLayout; some constructors set
 * layoutVariant themselves and others take it as a parameter. Three factories (bindImageScreen,
 * bindStatusScreen and inflate) look up each required child in turn and throw on the first one not
 * found. bind looks views up without checking. getRoot returns rootLayout as a FrameLayout for
 * variant 19 and through getLayout's ConstraintLayout cast for every other variant. getClOTP and
 * getBtContinue read back the slots that inflate fills.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import br.com.altelio.contadigital.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.altelio.contadigital.ui.SwipeLockableViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;


public final class FragmentOnboardingPasso5Binding implements ViewBinding {
    /**
     * Either a constant set by a typed constructor or the caller's int. Only getRoot reads it, and
     * it treats only 19 differently.
     */
    public final int layoutVariant;

    /**
     * Typed ViewGroup because variant 19 is rooted at a FrameLayout and every other constructor
     * takes a ConstraintLayout.
     */
    public final ViewGroup rootLayout;
    /**
     * Slot names match the status screen's ids, but the contents vary. In inflate's variant 18,
     * btConcluir holds btContinue and btVerStatus holds the nested binding built from clOTP.
     */
    public final View btConcluir;
    /**
     * btVerStatus, textView216 and tvRetorno are typed Object so they can hold nested bindings as
     * well as views. For example, tvRetorno takes the BackgroundBinding in variant 9.
     */
    public final Object btVerStatus;
    public final Object textView216;
    public final View tvEtapa;
    public final Object tvRetorno;

    /**
     * Variant 19 is the only FrameLayout-rooted variant. The ImageView goes to btVerStatus, the
     * TextViews to textView216, btConcluir and tvEtapa, and the trailing View to tvRetorno.
     */
    public FragmentOnboardingPasso5Binding(FrameLayout frameLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, View view) {
        this.layoutVariant = 19;
        this.rootLayout = frameLayout;
        this.btVerStatus = imageView;
        this.textView216 = textView;
        this.btConcluir = textView2;
        this.tvEtapa = textView3;
        this.tvRetorno = view;
    }

    /**
     * Variant 3: the Button goes to tvEtapa, the inner ConstraintLayout to btConcluir, and the two
     * Guidelines to tvRetorno and textView216.
     */
    public FragmentOnboardingPasso5Binding(ConstraintLayout constraintLayout, Button button, ConstraintLayout constraintLayout2, Guideline guideline, Guideline guideline2, ImageView imageView) {
        this.layoutVariant = 3;
        this.rootLayout = constraintLayout;
        this.tvEtapa = button;
        this.btConcluir = constraintLayout2;
        this.tvRetorno = guideline;
        this.textView216 = guideline2;
        this.btVerStatus = imageView;
    }

    /**
     * Variant 9: the NestedScrollView goes to tvEtapa and the inner ConstraintLayout to
     * btConcluir. The BackgroundBinding and StepBinding go to tvRetorno and textView216.
     */
    public FragmentOnboardingPasso5Binding(ConstraintLayout constraintLayout, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout2, ImageView imageView, BackgroundBinding backgroundBinding, StepBinding stepBinding) {
        this.layoutVariant = 9;
        this.rootLayout = constraintLayout;
        this.tvEtapa = nestedScrollView;
        this.btConcluir = constraintLayout2;
        this.btVerStatus = imageView;
        this.tvRetorno = backgroundBinding;
        this.textView216 = stepBinding;
    }

    /**
     * Used by inflate for variant 18. The third parameter is Object so a nested binding can sit in
     * btVerStatus; the three text views go to tvRetorno, tvEtapa and textView216 in that order.
     */
    public FragmentOnboardingPasso5Binding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, Object obj, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.btConcluir = appCompatButton;
        this.btVerStatus = obj;
        this.tvRetorno = appCompatTextView;
        this.tvEtapa = appCompatTextView2;
        this.textView216 = appCompatTextView3;
    }

    /**
     * Chosen by bind, whose argument types match this overload most specifically. Each argument
     * lands in the field of the same name.
     */
    public FragmentOnboardingPasso5Binding(ConstraintLayout constraintLayout, View view, View view2, View view3, TextView textView, View view4, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.btConcluir = view;
        this.btVerStatus = view2;
        this.tvEtapa = view3;
        this.textView216 = textView;
        this.tvRetorno = view4;
    }

    /**
     * The most general seven-argument overload. A call that also matches a narrower overload, such
     * as the ones used by bind and bindStatusScreen, resolves to the narrower one instead.
     */
    public FragmentOnboardingPasso5Binding(ConstraintLayout constraintLayout, View view, View view2, View view3, Object obj, Object obj2, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.btConcluir = view;
        this.btVerStatus = view2;
        this.tvEtapa = view3;
        this.tvRetorno = obj;
        this.textView216 = obj2;
    }

    // The second int only tells this overload apart from the one above.
    public FragmentOnboardingPasso5Binding(ConstraintLayout constraintLayout, View view, View view2, View view3, Object obj, Object obj2, int i, int i2) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.btVerStatus = view;
        this.btConcluir = view2;
        this.tvEtapa = view3;
        this.tvRetorno = obj;
        this.textView216 = obj2;
    }

    /**
     * Chosen by bindStatusScreen. Its third and fourth arguments are TextViews, which rules out
     * nothing but makes this overload more specific than the two above; all five views map to the
     * fields of the same name.
     */
    public FragmentOnboardingPasso5Binding(ConstraintLayout constraintLayout, View view, View view2, TextView textView, TextView textView2, View view3, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.btConcluir = view;
        this.btVerStatus = view2;
        this.textView216 = textView;
        this.tvEtapa = textView2;
        this.tvRetorno = view3;
    }

    /**
     * Chosen by bindImageScreen. The root also fills btConcluir, then guideline goes to tvEtapa,
     * ivImagem to btVerStatus, ivImagemSeta to tvRetorno, and tvTexto to textView216.
     */
    public FragmentOnboardingPasso5Binding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, View view, ImageView imageView, View view2, TextView textView, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.btConcluir = constraintLayout2;
        this.tvEtapa = view;
        this.btVerStatus = imageView;
        this.tvRetorno = view2;
        this.textView216 = textView;
    }

    /**
     * Takes a nested ViewBinding for btVerStatus, alongside the scroll view, the inner layout and
     * the BackgroundBinding/StepBinding pair in the same slots as variant 9.
     */
    public FragmentOnboardingPasso5Binding(ConstraintLayout constraintLayout, ViewBinding viewBinding, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout2, BackgroundBinding backgroundBinding, StepBinding stepBinding, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.btVerStatus = viewBinding;
        this.tvEtapa = nestedScrollView;
        this.btConcluir = constraintLayout2;
        this.tvRetorno = backgroundBinding;
        this.textView216 = stepBinding;
    }

    /**
     * Variant 1: uses the same slots as variant 3, but two TextViews take textView216 and
     * tvRetorno where variant 3 has Guidelines.
     */
    public FragmentOnboardingPasso5Binding(ConstraintLayout constraintLayout, Button button, ConstraintLayout constraintLayout2, ImageView imageView, TextView textView, TextView textView2) {
        this.layoutVariant = 1;
        this.rootLayout = constraintLayout;
        this.tvEtapa = button;
        this.btConcluir = constraintLayout2;
        this.btVerStatus = imageView;
        this.textView216 = textView;
        this.tvRetorno = textView2;
    }

    /**
     * Variant 8: the PDFView is kept in textView216, the NestedScrollView in tvEtapa, and the
     * third ConstraintLayout in tvRetorno.
     */
    public FragmentOnboardingPasso5Binding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout3, ImageView imageView, PDFView pdfView) {
        this.layoutVariant = 8;
        this.rootLayout = constraintLayout;
        this.btConcluir = constraintLayout2;
        this.tvEtapa = nestedScrollView;
        this.tvRetorno = constraintLayout3;
        this.btVerStatus = imageView;
        this.textView216 = pdfView;
    }

    /**
     * Variant 13: the DotsIndicator goes to tvRetorno and the SwipeLockableViewPager to
     * textView216.
     */
    public FragmentOnboardingPasso5Binding(ConstraintLayout constraintLayout, Button button, ConstraintLayout constraintLayout2, DotsIndicator dotsIndicator, ImageView imageView, SwipeLockableViewPager swipeLockableViewPager) {
        this.layoutVariant = 13;
        this.rootLayout = constraintLayout;
        this.tvEtapa = button;
        this.btConcluir = constraintLayout2;
        this.tvRetorno = dotsIndicator;
        this.btVerStatus = imageView;
        this.textView216 = swipeLockableViewPager;
    }

    public static FragmentOnboardingPasso5Binding bindImageScreen(View view) {
        // i always holds the id currently being looked up, so when a lookup returns null the
        // exception below names that id. For example, if guideline is present but ivImagem is not,
        // i is ivImagem when the chain falls through.
        int i = br.com.altelio.contadigital.R.id.guideline;

        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // a ClassCastException rather than the missing-view message.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.guideline);
        if (guideline != null) {
            i = br.com.altelio.contadigital.R.id.ivImagem;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.ivImagem);
            if (imageView != null) {
                i = br.com.altelio.contadigital.R.id.ivImagemSeta;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.ivImagemSeta);
                if (imageView2 != null) {
                    i = br.com.altelio.contadigital.R.id.tvTexto;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.tvTexto);
                    if (textView != null) {
                        // The root is passed twice, filling both rootLayout and btConcluir; the
                        // variant is 7.
                        return new FragmentOnboardingPasso5Binding(constraintLayout, constraintLayout, guideline, imageView, imageView2, textView, 7);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full package:type/entry resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentOnboardingPasso5Binding bindStatusScreen(View view) {
        // Same pattern as bindImageScreen: five required children are checked in order, and the
        // first one not found is named in the exception.
        int i = br.com.altelio.contadigital.R.id.btConcluir;
        Button button = (Button) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.btConcluir);
        if (button != null) {
            i = br.com.altelio.contadigital.R.id.btVerStatus;
            Button button2 = (Button) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.btVerStatus);
            if (button2 != null) {
                i = br.com.altelio.contadigital.R.id.textView216;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.textView216);
                if (textView != null) {
                    i = br.com.altelio.contadigital.R.id.tvEtapa;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.tvEtapa);
                    if (textView2 != null) {
                        i = br.com.altelio.contadigital.R.id.tvRetorno;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.tvRetorno);
                        if (textView3 != null) {
                            // Unlike bindImageScreen, the root is cast only after every child has
                            // been found. The variant is 5.
                            return new FragmentOnboardingPasso5Binding((ConstraintLayout) view, button, button2, textView, textView2, textView3, 5);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentOnboardingPasso5Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated with attachToRoot false, so viewGroup only supplies layout params and the
        // caller adds getRoot() to a parent itself.
        View inflate = layoutInflater.inflate(br.com.altelio.contadigital.R.layout.fragment_onboarding_passo5, viewGroup, false);
        int i = br.com.altelio.contadigital.R.id.btContinue;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, br.com.altelio.contadigital.R.id.btContinue);
        if (appCompatButton != null) {
            i = br.com.altelio.contadigital.R.id.clOTP;
            View otpView = ViewBindings.findChildViewById(inflate, br.com.altelio.contadigital.R.id.clOTP);
            if (otpView != null) {
                // The clOTP child is wrapped in its own nested binding, which is the object
                // getClOTP later returns.
                RetailCreditDialogBinding bind = RetailCreditDialogBinding.bind(otpView);
                i = br.com.altelio.contadigital.R.id.tvSendAgain;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, br.com.altelio.contadigital.R.id.tvSendAgain);
                if (appCompatTextView != null) {
                    i = br.com.altelio.contadigital.R.id.tvSubtitle_1;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, br.com.altelio.contadigital.R.id.tvSubtitle_1);
                    if (appCompatTextView2 != null) {
                        i = br.com.altelio.contadigital.R.id.tvSubtitle_2;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, br.com.altelio.contadigital.R.id.tvSubtitle_2);
                        if (appCompatTextView3 != null) {
                            // Variant 18: btContinue lands in btConcluir and the clOTP binding in
                            // btVerStatus, the two slots getBtContinue and getClOTP read back.
                            return new FragmentOnboardingPasso5Binding((ConstraintLayout) inflate, appCompatButton, bind, appCompatTextView, appCompatTextView2, appCompatTextView3, 18);
                        }
                    }
                }
            }
        }
        // Resources come from the inflated view, which is non-null here, whereas viewGroup may be
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    // The names the e-mail and phone code steps read their views by (variant 18, from inflate).
    public final RetailCreditDialogBinding getClOTP() {
        // The cast succeeds only when btVerStatus holds a RetailCreditDialogBinding, as after
        // inflate. After bindImageScreen, for example, btVerStatus holds an ImageView.
        return (RetailCreditDialogBinding) btVerStatus;
    }

    public final AppCompatButton getBtContinue() {
        // The cast holds for variant 18, where inflate stores the btContinue AppCompatButton in
        // this slot.
        return (AppCompatButton) btConcluir;
    }

    public final ConstraintLayout getLayout() {
        // Every branch, including default, returns rootLayout cast to ConstraintLayout; the
        // numbered cases do not differ. getRoot returns variant 19's FrameLayout root directly
        // instead of calling this method.
        switch (this.layoutVariant) {
            case 0:
                return (ConstraintLayout) this.rootLayout;
            case 1:
                return (ConstraintLayout) this.rootLayout;
            case 2:
                return (ConstraintLayout) this.rootLayout;
            case 3:
                return (ConstraintLayout) this.rootLayout;
            case 4:
                return (ConstraintLayout) this.rootLayout;
            case 5:
                return (ConstraintLayout) this.rootLayout;
            case 6:
                return (ConstraintLayout) this.rootLayout;
            case 7:
                return (ConstraintLayout) this.rootLayout;
            case 8:
                return (ConstraintLayout) this.rootLayout;
            case 9:
                return (ConstraintLayout) this.rootLayout;
            case 10:
                return (ConstraintLayout) this.rootLayout;
            case 11:
                return (ConstraintLayout) this.rootLayout;
            case 12:
                return (ConstraintLayout) this.rootLayout;
            case 13:
                return (ConstraintLayout) this.rootLayout;
            case 14:
                return (ConstraintLayout) this.rootLayout;
            case 15:
                return (ConstraintLayout) this.rootLayout;
            case 16:
                return (ConstraintLayout) this.rootLayout;
            case 17:
                return (ConstraintLayout) this.rootLayout;
            case 18:
                return (ConstraintLayout) this.rootLayout;
            case 20:
                return (ConstraintLayout) this.rootLayout;
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Variant 19 returns the FrameLayout root directly. Every other value, listed or not, goes
        // through getLayout.
        switch (this.layoutVariant) {
            case 0:
                return getLayout();
            case 1:
                return getLayout();
            case 2:
                return getLayout();
            case 3:
                return getLayout();
            case 4:
                return getLayout();
            case 5:
                return getLayout();
            case 6:
                return getLayout();
            case 7:
                return getLayout();
            case 8:
                return getLayout();
            case 9:
                return getLayout();
            case 10:
                return getLayout();
            case 11:
                return getLayout();
            case 12:
                return getLayout();
            case 13:
                return getLayout();
            case 14:
                return getLayout();
            case 15:
                return getLayout();
            case 16:
                return getLayout();
            case 17:
                return getLayout();
            case 18:
                return getLayout();
            case 19:
                return (FrameLayout) this.rootLayout;
            case 20:
                return getLayout();
            default:
                return getLayout();
        }
    }

    /**
     * The loan's concluded step (activity_emprestimo_passo6_components and the step-6 card bodies):
     * the status and finish buttons, the step label, the back link and the greeting.
     */
    public static FragmentOnboardingPasso5Binding bind(View view) {
        // These are plain findViewById calls with no null checks, so a child not found leaves its
        // slot null instead of throwing as the factories above do. The root must still be a
        // ConstraintLayout for the cast below.
        View btConcluir = view.findViewById(R.id.btConcluir);
        View btVerStatus = view.findViewById(R.id.btVerStatus);
        View tvEtapa = view.findViewById(R.id.tvEtapa);
        TextView textView216 = view.findViewById(R.id.textView216);
        View tvRetorno = view.findViewById(R.id.tvRetorno);
        // Resolves to the (View, View, View, TextView, View, int) overload, so each view lands in
        // the field of the same name; the variant is 6.
        return new FragmentOnboardingPasso5Binding((ConstraintLayout) view, btConcluir, btVerStatus, tvEtapa,
                textView216, tvRetorno, 6);
    }
}
