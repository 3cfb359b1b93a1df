/*
 * Holds the views of several dialog-style layouts in one binding type, with layoutVariant
 * recording which layout filled it. Each static factory looks up the layout's required child views
 * in a fixed order. If one is absent, it throws a NullPointerException naming the first absent id;
 * otherwise it passes the views to the constructor for that layout, which stores them in shared
 * slots by position. The same field can hold a button in one variant and a checkbox or text view
 * in another, so callers must know the variant before casting. The getters at the end read three
 * slots under screen-specific names.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import androidx.viewbinding.ViewBinding;

import br.com.altelio.contadigital.R;


public final class DialogBinding implements ViewBinding {
    /**
     * Root of whichever layout was bound; getRoot and getRootLayout both hand back this same
     * object.
     */
    public final ConstraintLayout rootLayout;
    public final View primaryButton;
    public final View secondaryView;
    public final View logoView;
    /**
     * Declared Object because variants store different widget types here: a ProgressBar, an
     * EditText, a TextView or a Guideline, depending on which constructor ran.
     */
    public final Object progressView;
    /**
     * Object for the same reason: it holds a ViewGroup, an EditText, a TextView, an image view or
     * a plain View, depending on the variant.
     */
    public final Object containerView;
    public final TextView titleText;
    public final TextView messageText;
    /**
     * Set to 2, 3, 5 or 7 by the fixed-layout constructors, or to the caller's value by the first
     * two constructors; getRoot does not branch on it, so it only tells callers how to read the
     * slots.
     */
    public final int layoutVariant;

    /**
     * Stores the variant passed in, so the caller picks the number; the ImageView goes to logoView
     * and the ProgressBar to progressView.
     */
    public DialogBinding(ConstraintLayout constraintLayout, Button button, View view, ImageView imageView, ProgressBar progressBar, ViewGroup viewGroup, TextView textView, TextView textView2, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.primaryButton = button;
        this.secondaryView = view;
        this.logoView = imageView;
        this.progressView = progressBar;
        this.containerView = viewGroup;
        this.titleText = textView;
        this.messageText = textView2;
    }

    /**
     * Unlike the constructor above, the third argument goes to logoView and the fourth, a
     * ConstraintLayout, to secondaryView. inflate relies on this order: btOption1 lands in
     * primaryButton, btOption2 in logoView, the root itself in secondaryView and the guideline in
     * progressView.
     */
    public DialogBinding(ConstraintLayout constraintLayout, Button button, View view, ConstraintLayout constraintLayout2, Object obj, Object obj2, TextView textView, TextView textView2, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.primaryButton = button;
        this.logoView = view;
        this.secondaryView = constraintLayout2;
        this.progressView = obj;
        this.containerView = obj2;
        this.titleText = textView;
        this.messageText = textView2;
    }

    /**
     * Variant 3, filled by bindSmsCode: the second button goes to secondaryView and the two
     * EditTexts to progressView and containerView, so those Object slots must be cast to EditText
     * when read.
     */
    public DialogBinding(ConstraintLayout constraintLayout, Button button, Button button2, EditText editText, EditText editText2, ImageView imageView, TextView textView, TextView textView2) {
        this.layoutVariant = 3;
        this.rootLayout = constraintLayout;
        this.primaryButton = button;
        this.secondaryView = button2;
        this.progressView = editText;
        this.containerView = editText2;
        this.logoView = imageView;
        this.titleText = textView;
        this.messageText = textView2;
    }

    /**
     * Variant 2, filled by bindTerms: the checkbox is stored in secondaryView and the
     * NestedScrollView in logoView, while the third and fourth text views land in progressView and
     * containerView.
     */
    public DialogBinding(ConstraintLayout constraintLayout, Button button, CheckBox checkBox, NestedScrollView nestedScrollView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.layoutVariant = 2;
        this.rootLayout = constraintLayout;
        this.primaryButton = button;
        this.secondaryView = checkBox;
        this.logoView = nestedScrollView;
        this.titleText = textView;
        this.messageText = textView2;
        this.progressView = textView3;
        this.containerView = textView4;
    }

    /**
     * Variant 5: the first image is stored in logoView and the second in secondaryView; the last
     * two text views fill the two Object slots.
     */
    public DialogBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.layoutVariant = 5;
        this.rootLayout = constraintLayout;
        this.primaryButton = button;
        this.logoView = imageView;
        this.secondaryView = imageView2;
        this.titleText = textView;
        this.messageText = textView2;
        this.progressView = textView3;
        this.containerView = textView4;
    }

    /**
     * Variant 7 takes no Button, so primaryButton holds the third ConstraintLayout and
     * secondaryView the second; the third text view goes to progressView and the trailing View to
     * containerView.
     */
    public DialogBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ImageView imageView, TextView textView, TextView textView2, TextView textView3, View view) {
        this.layoutVariant = 7;
        this.rootLayout = constraintLayout;
        this.secondaryView = constraintLayout2;
        this.primaryButton = constraintLayout3;
        this.logoView = imageView;
        this.titleText = textView;
        this.messageText = textView2;
        this.progressView = textView3;
        this.containerView = view;
    }

    /**
     * Binds an already inflated layout as variant 2. Lookups run in order and stop at the first
     * null, so only that view's id is reported. The scrollView id comes from the material
     * library's R class rather than the app's. The root must be a ConstraintLayout or the final
     * cast throws ClassCastException.
     */
    public static DialogBinding bindTerms(View view) {
        int i;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btContinuar);
        if (button != null) {
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.rbTermo);
            if (checkBox != null) {
                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, com.google.android.material.R.id.scrollView);
                if (nestedScrollView != null) {
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView216);
                    if (textView != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.textView217);
                        if (textView2 != null) {
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvEtapa);
                            if (textView3 != null) {
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTermo);
                                if (textView4 != null) {
                                    return new DialogBinding((ConstraintLayout) view, button, checkBox, nestedScrollView, textView, textView2, textView3, textView4);
                                }
                                i = R.id.tvTermo;
                            } else {
                                i = R.id.tvEtapa;
                            }
                        } else {
                            i = R.id.textView217;
                        }
                    } else {
                        i = R.id.textView216;
                    }
                } else {
                    i = com.google.android.material.R.id.scrollView;
                }
            } else {
                i = R.id.rbTermo;
            }
        } else {
            i = R.id.btContinuar;
        }
        // Reached only when some lookup returned null; getResourceName turns the id held in i into
        // its full package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Binds the layout holding etSMS and etTelefone as variant 3, with the same
     * stop-at-first-missing checks; the check order, from btContinuar to tvTxtValidacao, decides
     * which id the exception names when several are absent.
     */
    public static DialogBinding bindSmsCode(View view) {
        int i;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btContinuar);
        if (button != null) {
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.btReenviarCodigo);
            if (button2 != null) {
                EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.etSMS);
                if (editText != null) {
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.etTelefone);
                    if (editText2 != null) {
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivLogo);
                        if (imageView != null) {
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvTxt1);
                            if (textView != null) {
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTxtValidacao);
                                if (textView2 != null) {
                                    return new DialogBinding((ConstraintLayout) view, button, button2, editText, editText2, imageView, textView, textView2);
                                }
                                i = R.id.tvTxtValidacao;
                            } else {
                                i = R.id.tvTxt1;
                            }
                        } else {
                            i = R.id.ivLogo;
                        }
                    } else {
                        i = R.id.etTelefone;
                    }
                } else {
                    i = R.id.etSMS;
                }
            } else {
                i = R.id.btReenviarCodigo;
            }
        } else {
            i = R.id.btContinuar;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates bottom_dialog_with_options with no parent, so the root gets no layout params from a
     * container, then binds it as variant 4. Here i is assigned just before each lookup instead of
     * in else branches, so when the nested checks fall through it still holds the id of the lookup
     * that failed.
     */
    public static DialogBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.bottom_dialog_with_options, null, false);
        int i = R.id.btOption1;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btOption1);
        if (appCompatButton != null) {
            i = R.id.btOption2;
            AppCompatButton appCompatButton2 = (AppCompatButton) ViewBindings.findChildViewById(inflate, R.id.btOption2);
            if (appCompatButton2 != null) {
                // The root cast happens before the guideline check, so a root that is not a
                // ConstraintLayout fails here with ClassCastException rather than with the
                // missing-view message.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i = br.com.altelio.contadigital.R.id.guideline;
                Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, br.com.altelio.contadigital.R.id.guideline);
                if (guideline != null) {
                    i = R.id.ivImage;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivImage);
                    if (appCompatImageView != null) {
                        i = R.id.tvMessage;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvMessage);
                        if (appCompatTextView != null) {
                            i = R.id.tvTitle;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                            if (appCompatTextView2 != null) {
                                // The root is passed twice, once as rootLayout and once as the
                                // fourth argument, which the constructor stores in secondaryView.
                                return new DialogBinding(constraintLayout, appCompatButton, appCompatButton2, constraintLayout, guideline, appCompatImageView, appCompatTextView, appCompatTextView2, 4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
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

    // The step-4 loan screen reads the terms variant (2) under these names.
    public final View getAcceptCheckBox() {
        // On other variants this slot holds something else, such as the btReenviarCodigo button in
        // variant 3 or the root layout after inflate.
        return secondaryView;
    }

    public final Object getContractText() {
        // In variant 2 this is the tvTermo text view; the return type stays Object because the
        // field is shared across variants, so callers cast it.
        return containerView;
    }

    public final View getContinueButton() {
        // This is btContinuar for variants 2 and 3 and btOption1 after inflate.
        return primaryButton;
    }
}
