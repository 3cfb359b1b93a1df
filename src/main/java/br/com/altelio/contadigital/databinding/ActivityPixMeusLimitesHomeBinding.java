/*
 * Gives typed access to the views of the limits home layout: four buttons, each paired with a
 * TextView, inside a scroll body. inflate builds the tree and passes the root to bind. bind looks
 * up each view once by id and passes them to the constructor in button-then-text order. The
 * lookups are not checked, so a view whose id the layout lacks comes back as a null field.
 */
package br.com.altelio.contadigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.altelio.contadigital.R;

/** Binding of activity_pix_meus_limites_home: the limit options and their info links, on the card that slides in. */
public final class ActivityPixMeusLimitesHomeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Filled from the view with id clLimitesHome. The field name does not follow the id, so search
     * by the id when tracing it in the layout.
     */
    public final ConstraintLayout firstInputField;
    public final NestedScrollView scrollBody;
    /**
     * The fields alternate button and info text: btLimitesPix with tvInfoPix, btLimitesPit with
     * tvInfoPit, and so on. The constructor and bind keep the same order.
     */
    public final Button btLimitesPix;
    public final TextView tvInfoPix;
    public final Button btLimitesPit;
    public final TextView tvInfoPit;
    public final Button btConfiaveis;
    public final TextView tvInfoConfiaveis;
    public final Button btNoturno;
    public final TextView tvInfoNoturno;

    private ActivityPixMeusLimitesHomeBinding(ConstraintLayout rootView, ConstraintLayout firstInputField, NestedScrollView scrollBody, Button btLimitesPix, TextView tvInfoPix, Button btLimitesPit, TextView tvInfoPit, Button btConfiaveis, TextView tvInfoConfiaveis, Button btNoturno, TextView tvInfoNoturno) {
        this.rootView = rootView;
        this.firstInputField = firstInputField;
        this.scrollBody = scrollBody;
        this.btLimitesPix = btLimitesPix;
        this.tvInfoPix = tvInfoPix;
        this.btLimitesPit = btLimitesPit;
        this.tvInfoPit = tvInfoPit;
        this.btConfiaveis = btConfiaveis;
        this.tvInfoConfiaveis = tvInfoConfiaveis;
        this.btNoturno = btNoturno;
        this.tvInfoNoturno = tvInfoNoturno;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPixMeusLimitesHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated detached so that the returned view is its root, and it is added to
     * the parent only when attachToParent is true.
     */
    public static ActivityPixMeusLimitesHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pix_meus_limites_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is not looked up by id. It reaches the constructor through the cast on the return
     * line.
     */
    public static ActivityPixMeusLimitesHomeBinding bind(View rootView) {
        ConstraintLayout firstInputField = ViewBindings.findChildViewById(rootView, R.id.clLimitesHome);
        NestedScrollView scrollBody = ViewBindings.findChildViewById(rootView, R.id.scrollBody);
        Button btLimitesPix = ViewBindings.findChildViewById(rootView, R.id.btLimitesPix);
        TextView tvInfoPix = ViewBindings.findChildViewById(rootView, R.id.tvInfoPix);
        Button btLimitesPit = ViewBindings.findChildViewById(rootView, R.id.btLimitesPit);
        TextView tvInfoPit = ViewBindings.findChildViewById(rootView, R.id.tvInfoPit);
        Button btConfiaveis = ViewBindings.findChildViewById(rootView, R.id.btConfiaveis);
        TextView tvInfoConfiaveis = ViewBindings.findChildViewById(rootView, R.id.tvInfoConfiaveis);
        Button btNoturno = ViewBindings.findChildViewById(rootView, R.id.btNoturno);
        TextView tvInfoNoturno = ViewBindings.findChildViewById(rootView, R.id.tvInfoNoturno);
        // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
        // have run.
        return new ActivityPixMeusLimitesHomeBinding((ConstraintLayout) rootView, firstInputField, scrollBody, btLimitesPix, tvInfoPix, btLimitesPit, tvInfoPit, btConfiaveis, tvInfoConfiaveis, btNoturno, tvInfoNoturno);
    }
}
