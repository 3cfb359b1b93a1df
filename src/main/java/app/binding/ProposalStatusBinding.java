/*
 * Holds the views of a proposal status layout and a code-entry screen in one class, using four
 * generic slots beside rootLayout. bind looks up four TextViews in order, throws on the first one
 * not found, and builds variant 3. inflate builds the variant 1 screen, storing only llTextoPar
 * and leaving the other slots null; getLlTextoPar then finds tvLabel inside that row. getRoot
 * returns the root through getLayout's ConstraintLayout cast for variants 0 to 10, and as a
 * FrameLayout for any other value, which matches the variant 11 constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;


public final class ProposalStatusBinding implements ViewBinding {
    /**
     * Variant 11 is the only FrameLayout-rooted variant, and getRoot depends on 11 falling outside
     * the range 0 to 10.
     */
    public final int layoutVariant;

    /**
     * Typed ViewGroup because the root may be a FrameLayout (variant 11) or a ConstraintLayout.
     */
    public final ViewGroup rootLayout;
    public final View proposalNumberView;
    /**
     * statusView, proposalView and tvStatusProposta are typed Object so the generic constructors
     * accept any value, including the nulls that inflate passes.
     */
    public final Object statusView;
    public final Object proposalView;
    public final Object tvStatusProposta;

    /**
     * Variant 11: the SwitchCompat goes to proposalNumberView, the two TextViews to statusView and
     * proposalView, and the trailing View to tvStatusProposta.
     */
    public ProposalStatusBinding(FrameLayout frameLayout, SwitchCompat switchCompat, TextView textView, TextView textView2, View view) {
        this.layoutVariant = 11;
        this.rootLayout = frameLayout;
        this.proposalNumberView = switchCompat;
        this.statusView = textView;
        this.proposalView = textView2;
        this.tvStatusProposta = view;
    }

    /**
     * Used by bind. textView216 lands in statusView and tvNumProposta in proposalNumberView, while
     * tvProposta and tvStatusProposta go to proposalView and the field named tvStatusProposta.
     */
    public ProposalStatusBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.layoutVariant = 3;
        this.rootLayout = constraintLayout;
        this.statusView = textView;
        this.proposalNumberView = textView2;
        this.proposalView = textView3;
        this.tvStatusProposta = textView4;
    }

    /**
     * Requires a ConstraintLayout for proposalNumberView; the other three slots accept any object.
     */
    public ProposalStatusBinding(ConstraintLayout constraintLayout, Object obj, ConstraintLayout constraintLayout2, Object obj2, Object obj3, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.proposalView = obj;
        this.proposalNumberView = constraintLayout2;
        this.tvStatusProposta = obj2;
        this.statusView = obj3;
    }

    /**
     * Chosen by inflate, because its (View) null argument cannot match the ConstraintLayout third
     * parameter of the overload above.
     */
    public ProposalStatusBinding(ConstraintLayout constraintLayout, View view, View view2, View view3, View view4, int i) {
        this.layoutVariant = i;
        this.rootLayout = constraintLayout;
        this.proposalNumberView = view;
        this.proposalView = view2;
        this.tvStatusProposta = view3;
        this.statusView = view4;
    }

    public static ProposalStatusBinding bind(View view) {
        // i tracks the id being looked up, so the exception names the first child not found. For
        // example, if textView216 and tvNumProposta exist but tvProposta does not, the message
        // names tvProposta.
        int i = br.com.altelio.contadigital.R.id.textView216;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.textView216);
        if (textView != null) {
            i = br.com.altelio.contadigital.R.id.tvNumProposta;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.tvNumProposta);
            if (textView2 != null) {
                i = br.com.altelio.contadigital.R.id.tvProposta;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.tvProposta);
                if (textView3 != null) {
                    i = br.com.altelio.contadigital.R.id.tvStatusProposta;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, br.com.altelio.contadigital.R.id.tvStatusProposta);
                    if (textView4 != null) {
                        return new ProposalStatusBinding((ConstraintLayout) view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The PIX e-mail code screen (variant 1): the label row llTextoPar sits in proposalNumberView.
     */
    public static ProposalStatusBinding inflate(LayoutInflater inflater) {
        // With a null parent, no container supplies layout params, and the root is returned
        // detached.
        View root = inflater.inflate(br.com.altelio.contadigital.R.layout.activity_pix_chave_email_codigo, null, false);
        // There is no null check here. If llTextoPar is not in the layout, proposalNumberView is
        // stored as null.
        return new ProposalStatusBinding((ConstraintLayout) root, root.findViewById(br.com.altelio.contadigital.R.id.llTextoPar), (View) null, null, null, 1);
    }

    public final LabelRow getLlTextoPar() {
        // Looks up tvLabel inside proposalNumberView on every call and wraps it in a new LabelRow,
        // so two calls give distinct objects around the same TextView. tvLabel is null if that id
        // is not under proposalNumberView.
        return new LabelRow(this.proposalNumberView.findViewById(br.com.altelio.contadigital.R.id.tvLabel));
    }

    /** A row holding one label. */
    public static final class LabelRow {
        public final TextView tvLabel;

        /**
         * Package-private, so rows are built only inside app.binding, as getLlTextoPar does.
         */
        LabelRow(TextView tvLabel) {
            this.tvLabel = tvLabel;
        }
    }

    public final ConstraintLayout getLayout() {
        // Every branch casts rootLayout to ConstraintLayout. getRoot avoids calling this for
        // values outside 0 to 10.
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
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Values 0 to 10 go through getLayout. Any other value, such as 11, is cast to
        // FrameLayout.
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
            default:
                return (FrameLayout) this.rootLayout;
        }
    }
}
