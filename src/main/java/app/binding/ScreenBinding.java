/*
 * Binds several full-screen layouts into one type whose eleven slots beside the root are reused by
 * position, with layoutVariant recording which layout filled them. Each static bind method looks
 * up its layout's required children. If one is missing, it throws a NullPointerException naming
 * the first missing id; otherwise it calls the constructor for that layout, which sets the variant
 * number itself. A slot such as labelA can hold a text view, an image, a TextInputLayout or a
 * nested BackgroundBinding depending on the variant, so readers must know the variant before
 * casting. The getters after bindOnboardingPasso1 do this for variant 8.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.com.altelio.contadigital.R;


import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ScreenBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Button primaryButton;
    public final View headerView;
    public final View bodyLayout;
    /**
     * The Object-typed slots accept non-View values: variants 3 and 4 put BackgroundBinding and
     * StepBinding objects in contentA, labelA or labelB, so a cast to View there would fail.
     */
    public final Object footerView;
    public final Object sideView;
    public final Object contentA;
    /**
     * The View-typed slots can be read as View without knowing the variant, but the concrete
     * widget still differs; for example, contentB is tvAlertaValor in variant 1 but a
     * NestedScrollView in variant 3.
     */
    public final View contentB;
    public final Object contentC;
    public final View contentD;
    public final Object labelA;
    public final Object labelB;
    /**
     * Values 0, 1, 2, 3, 4 and 8 come from the fixed constructors, and any other value from the
     * last constructor's argument; getRoot ignores it.
     */
    public final int layoutVariant;

    /**
     * Variant 1, filled by bind: after the button and EditText, the nine text views go in order to
     * bodyLayout, footerView, sideView, contentA, contentB, contentC, contentD, labelA and labelB.
     * With bind's arguments that makes labelA tvEtapa and labelB tvValorMinMax.
     */
    public ScreenBinding(ConstraintLayout constraintLayout, Button button, EditText editText, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.layoutVariant = 1;
        this.rootLayout = constraintLayout;
        this.primaryButton = button;
        this.headerView = editText;
        this.bodyLayout = textView;
        this.footerView = textView2;
        this.sideView = textView3;
        this.contentA = textView4;
        this.contentB = textView5;
        this.contentC = textView6;
        this.contentD = textView7;
        this.labelA = textView8;
        this.labelB = textView9;
    }

    /**
     * Variant 3: contentA and labelA receive nested binding objects rather than views, and the
     * RecyclerView sits in labelB; callers must cast those Object slots to the matching type.
     */
    public ScreenBinding(ConstraintLayout constraintLayout, Button button, ConstraintLayout constraintLayout2, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout3, EditText editText, ImageView imageView, BackgroundBinding backgroundBinding, StepBinding stepBinding, RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.layoutVariant = 3;
        this.rootLayout = constraintLayout;
        this.primaryButton = button;
        this.headerView = constraintLayout2;
        this.contentB = nestedScrollView;
        this.contentD = constraintLayout3;
        this.sideView = editText;
        this.contentC = imageView;
        this.contentA = backgroundBinding;
        this.labelA = stepBinding;
        this.labelB = recyclerView;
        this.bodyLayout = textView;
        this.footerView = textView2;
    }

    /**
     * Variant 4 takes the same kinds of inputs as variant 3 but in other slots: BackgroundBinding
     * in labelA, StepBinding in labelB, and the NestedScrollView in headerView instead of
     * contentB.
     */
    public ScreenBinding(ConstraintLayout constraintLayout, Button button, NestedScrollView nestedScrollView, ConstraintLayout constraintLayout2, EditText editText, EditText editText2, ImageView imageView, BackgroundBinding backgroundBinding, StepBinding stepBinding, TextView textView, TextView textView2, TextView textView3) {
        this.layoutVariant = 4;
        this.rootLayout = constraintLayout;
        this.primaryButton = button;
        this.headerView = nestedScrollView;
        this.contentB = constraintLayout2;
        this.contentD = editText;
        this.contentA = editText2;
        this.contentC = imageView;
        this.labelA = backgroundBinding;
        this.labelB = stepBinding;
        this.bodyLayout = textView;
        this.footerView = textView2;
        this.sideView = textView3;
    }

    /**
     * Variant 2, filled by bindConfirm: the six buttons go to primaryButton, headerView, contentB,
     * contentC, contentD and contentA in that order, so btOpcao5 ends up in contentA, not in a
     * slot after contentD.
     */
    public ScreenBinding(ConstraintLayout constraintLayout, Button button, Button button2, Button button3, Button button4, Button button5, Button button6, AppCompatImageView appCompatImageView, EditText editText, TextView textView, TextView textView2, TextView textView3) {
        this.layoutVariant = 2;
        this.rootLayout = constraintLayout;
        this.primaryButton = button;
        this.headerView = button2;
        this.contentB = button3;
        this.contentC = button4;
        this.contentD = button5;
        this.contentA = button6;
        this.labelA = appCompatImageView;
        this.labelB = editText;
        this.bodyLayout = textView;
        this.footerView = textView2;
        this.sideView = textView3;
    }

    /**
     * Variant 0: the two TextInputEditTexts go to headerView and contentB and their
     * TextInputLayouts to labelA and labelB, the same pairing that variant 8 uses.
     */
    public ScreenBinding(ConstraintLayout constraintLayout, Button button, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, ImageView imageView, ProgressBar progressBar, TextView textView, TextView textView2, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextView textView3, TextView textView4) {
        this.layoutVariant = 0;
        this.rootLayout = constraintLayout;
        this.primaryButton = button;
        this.headerView = textInputEditText;
        this.contentB = textInputEditText2;
        this.contentC = imageView;
        this.contentD = progressBar;
        this.bodyLayout = textView;
        this.footerView = textView2;
        this.labelA = textInputLayout;
        this.labelB = textInputLayout2;
        this.sideView = textView3;
        this.contentA = textView4;
    }

    /**
     * The slot choices here are what the variant-8 getters below depend on, so moving an
     * assignment means changing the matching getter too.
     */
    public ScreenBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, AppCompatCheckBox appCompatCheckBox, ConstraintLayout constraintLayout2, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, TextView textView) {
        this.layoutVariant = 8;
        this.rootLayout = constraintLayout;
        this.primaryButton = appCompatButton;
        this.contentC = appCompatCheckBox;
        this.contentD = constraintLayout2;
        this.headerView = textInputEditText;
        this.contentB = textInputEditText2;
        this.labelA = textInputLayout;
        this.labelB = textInputLayout2;
        this.footerView = appCompatTextView;
        this.sideView = appCompatTextView2;
        this.contentA = appCompatTextView3;
        this.bodyLayout = textView;
    }

    /**
     * Binds fragment_onboarding_passo1 (the CPF and birth date step of the account opening) as
     * variant 8.
     */
    public static ScreenBinding bindOnboardingPasso1(View view) {
        // ids and the casts in the return must stay in the same order: views[k] is the view for
        // ids[k] and the return reads them by index, so inserting an id shifts every later cast.
        int[] ids = {R.id.btStart, R.id.cbTerm, R.id.clTerms, R.id.tietBirthdate, R.id.tietCpf, R.id.tilBirthdate,
                R.id.tilCpf, R.id.tvErrorBirthdate, R.id.tvErrorCpf, R.id.tvTerms, R.id.tvTitle};
        View[] views = new View[ids.length];
        // Fails fast on the first null in array order; if both tvErrorCpf and tvTitle are absent,
        // only tvErrorCpf is reported.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The casts run only after every lookup has succeeded, so a view of the wrong class throws
        // ClassCastException here, not the missing-view message.
        return new ScreenBinding((ConstraintLayout) view, (AppCompatButton) views[0], (AppCompatCheckBox) views[1],
                (ConstraintLayout) views[2], (TextInputEditText) views[3], (TextInputEditText) views[4],
                (TextInputLayout) views[5], (TextInputLayout) views[6], (AppCompatTextView) views[7],
                (AppCompatTextView) views[8], (AppCompatTextView) views[9], (TextView) views[10]);
    }

    // The names fragment_onboarding_passo1's screen reads its variant-8 views by.
    public AppCompatButton getBtStart() { return (AppCompatButton) primaryButton; }
    /**
     * Like getBtStart, each getter casts its slot without checking layoutVariant, so calling one
     * on another variant can throw ClassCastException; getTilBirthdate on variant 1 is an example,
     * since labelA holds a TextView there.
     */
    public AppCompatCheckBox getCbTerm() { return (AppCompatCheckBox) contentC; }
    public ConstraintLayout getClTerms() { return (ConstraintLayout) contentD; }
    public TextInputEditText getTietBirthdate() { return (TextInputEditText) headerView; }
    public TextInputEditText getTietCpf() { return (TextInputEditText) contentB; }
    public TextInputLayout getTilBirthdate() { return (TextInputLayout) labelA; }
    public TextInputLayout getTilCpf() { return (TextInputLayout) labelB; }
    public AppCompatTextView getTvErrorBirthdate() { return (AppCompatTextView) footerView; }
    /**
     * tvTerms and tvTitle, stored in contentA and bodyLayout, have no getter here.
     */
    public AppCompatTextView getTvErrorCpf() { return (AppCompatTextView) sideView; }

    /**
     * Binds an inflated layout as variant 1. Each lookup is nested in the previous one's success
     * branch, and the else branches record the id that failed. The first missing view in the order
     * btContinuar, etValor, textView216 through tvValorMinMax is the one reported.
     */
    public static ScreenBinding bind(View view) {
        int i;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btContinuar);
        if (button != null) {
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.etValor);
            if (editText != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView216);
                if (textView != null) {
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView217);
                    if (textView2 != null) {
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.textView218);
                        if (textView3 != null) {
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.textView220);
                            if (textView4 != null) {
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tvAlertaValor);
                                if (textView5 != null) {
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tvData);
                                    if (textView6 != null) {
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tvDtMinMax);
                                        if (textView7 != null) {
                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tvEtapa);
                                            if (textView8 != null) {
                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.tvValorMinMax);
                                                if (textView9 != null) {
                                                    return new ScreenBinding((ConstraintLayout) view, button, editText, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
                                                }
                                                i = R.id.tvValorMinMax;
                                            } else {
                                                i = R.id.tvEtapa;
                                            }
                                        } else {
                                            i = R.id.tvDtMinMax;
                                        }
                                    } else {
                                        i = R.id.tvData;
                                    }
                                } else {
                                    i = R.id.tvAlertaValor;
                                }
                            } else {
                                i = R.id.textView220;
                            }
                        } else {
                            i = R.id.textView218;
                        }
                    } else {
                        i = R.id.textView217;
                    }
                } else {
                    i = R.id.textView216;
                }
            } else {
                i = R.id.etValor;
            }
        } else {
            i = R.id.btContinuar;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Binds an inflated layout as variant 2. btOpcao6 is looked up as an AppCompatImageView, not a
     * Button, so if the layout declares another widget class there, the cast throws
     * ClassCastException before the null check runs.
     */
    public static ScreenBinding bindConfirm(View view) {
        int i;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btConfirmar);
        if (button != null) {
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btOpcao1);
            if (button2 != null) {
                Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.btOpcao2);
                if (button3 != null) {
                    Button button4 = (Button) ViewBindings.findChildViewById(view, R.id.btOpcao3);
                    if (button4 != null) {
                        Button button5 = (Button) ViewBindings.findChildViewById(view, R.id.btOpcao4);
                        if (button5 != null) {
                            Button button6 = (Button) ViewBindings.findChildViewById(view, R.id.btOpcao5);
                            if (button6 != null) {
                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.btOpcao6);
                                if (appCompatImageView != null) {
                                    EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.etSenha);
                                    if (editText != null) {
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView127);
                                        if (textView != null) {
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvEsqueciSenha);
                                            if (textView2 != null) {
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvEtapa);
                                                if (textView3 != null) {
                                                    return new ScreenBinding((ConstraintLayout) view, button, button2, button3, button4, button5, button6, appCompatImageView, editText, textView, textView2, textView3);
                                                }
                                                i = R.id.tvEtapa;
                                            } else {
                                                i = R.id.tvEsqueciSenha;
                                            }
                                        } else {
                                            i = R.id.textView127;
                                        }
                                    } else {
                                        i = R.id.etSenha;
                                    }
                                } else {
                                    i = R.id.btOpcao6;
                                }
                            } else {
                                i = R.id.btOpcao5;
                            }
                        } else {
                            i = R.id.btOpcao4;
                        }
                    } else {
                        i = R.id.btOpcao3;
                    }
                } else {
                    i = R.id.btOpcao2;
                }
            } else {
                i = R.id.btOpcao1;
            }
        } else {
            i = R.id.btConfirmar;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Typed access to the same root that getRoot returns as a plain View.
     */
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final View getRoot() {
        // The switch has only a default branch, so every variant returns rootLayout.
        switch (this.layoutVariant) {
            default:
                return this.rootLayout;
        }
    }

    /**
     * Takes the variant from the caller. Unlike the fixed constructors, it puts AppCompatTextViews
     * into labelA and labelB and a plain View into contentA. The ConstraintLayout argument goes to
     * contentB and the first View to headerView.
     */
    public ScreenBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, View view, ConstraintLayout constraintLayout2, Object obj, View view2, View view3, Object obj2, Object obj3, View view4, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.primaryButton = appCompatButton;
        this.headerView = view;
        this.contentB = constraintLayout2;
        this.contentC = obj;
        this.contentD = view2;
        this.bodyLayout = view3;
        this.footerView = obj2;
        this.sideView = obj3;
        this.contentA = view4;
        this.labelA = appCompatTextView;
        this.labelB = appCompatTextView2;
    }
}
