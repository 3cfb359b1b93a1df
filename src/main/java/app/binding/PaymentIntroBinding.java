/*
 * Binds the pagamento_intro layout and keeps four of its controls, two buttons and two icons,
 * beside the root. inflate inflates the layout and checks that sixteen child ids all exist. It
 * builds the binding only if every check passes; otherwise it throws a NullPointerException naming
 * the first absent id. There is no variant number here, and getRoot returns the root directly.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.altelio.contadigital.R;


public final class PaymentIntroBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Button advanceButton;
    public final Button readerButton;
    public final ImageView agendaIcon;
    public final ImageView backIcon;

    public PaymentIntroBinding(ConstraintLayout constraintLayout, Button button, Button button2, ImageView imageView, ImageView imageView2) {
        this.rootLayout = constraintLayout;
        this.advanceButton = button;
        this.readerButton = button2;
        this.agendaIcon = imageView;
        this.backIcon = imageView2;
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies layout params and the caller
     * must add the returned root to a parent itself; viewGroup may be null, in which case no
     * params are applied.
     */
    public static PaymentIntroBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.pagamento_intro, viewGroup, false);
        // Each lookup is preceded by assigning its id to i, so when any check fails and control
        // falls out of the nested ifs, the exception reports exactly that id.
        int i = R.id.btAvancar;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.btAvancar);
        if (button != null) {
            i = R.id.btLeitor;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.btLeitor);
            if (button2 != null) {
                // From here on most views are only checked for presence and then dropped:
                // divider18, etCodigo, imageView34, imageView35, pbLoading, the text views and
                // view1. Removing any of them from the layout makes inflate throw, even though the
                // binding never exposes them.
                i = R.id.divider18;
                if (ViewBindings.findChildViewById(inflate, R.id.divider18) != null) {
                    i = R.id.etCodigo;
                    if (((EditText) ViewBindings.findChildViewById(inflate, R.id.etCodigo)) != null) {
                        i = R.id.imageView34;
                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView34)) != null) {
                            i = R.id.imageView35;
                            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.imageView35)) != null) {
                                // ivAgenda and ivVoltar are kept, stored as agendaIcon and
                                // backIcon in that order.
                                i = R.id.ivAgenda;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivAgenda);
                                if (imageView != null) {
                                    i = R.id.ivVoltar;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivVoltar);
                                    if (imageView2 != null) {
                                        i = R.id.pbLoading;
                                        if (((ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pbLoading)) != null) {
                                            i = R.id.textView;
                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textView)) != null) {
                                                i = R.id.textView73;
                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textView73)) != null) {
                                                    i = R.id.textView74;
                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textView74)) != null) {
                                                        i = R.id.textView76;
                                                        if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textView76)) != null) {
                                                            i = R.id.textView77;
                                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textView77)) != null) {
                                                                i = R.id.tvTitulo;
                                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitulo)) != null) {
                                                                    i = R.id.view1;
                                                                    if (ViewBindings.findChildViewById(inflate, R.id.view1) != null) {
                                                                        // If the layout's top element is not a
                                                                        // ConstraintLayout, this cast throws
                                                                        // ClassCastException after all the presence checks
                                                                        // have passed.
                                                                        return new PaymentIntroBinding((ConstraintLayout) inflate, button, button2, imageView, imageView2);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
