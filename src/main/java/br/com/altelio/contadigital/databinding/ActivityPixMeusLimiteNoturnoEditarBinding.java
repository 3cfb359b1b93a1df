/*
 * Gives typed access to the views of the night-limit edit layout. inflate builds the tree and
 * passes the root to bind, which fetches each view once by id and hands all of them to the private
 * constructor. No lookup is checked, so any field except rootView is null when the layout lacks
 * its id.
 */
package br.com.altelio.contadigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.altelio.contadigital.R;

/** Binding of activity_pix_meus_limite_noturno_editar: the two night-period starts and the adjust and cancel buttons. */
public final class ActivityPixMeusLimiteNoturnoEditarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final NestedScrollView limitsScrollView;
    public final ConstraintLayout clConteudoLayout;
    /**
     * rb20Horas and rb22Horas are fetched separately from this group, so a caller can read the
     * group's checked state or act on either button directly.
     */
    public final RadioGroup rgOpcoes;
    public final RadioButton rb20Horas;
    public final RadioButton rb22Horas;
    public final Button btAjustar;
    public final Button btCancelar;

    private ActivityPixMeusLimiteNoturnoEditarBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, NestedScrollView limitsScrollView, ConstraintLayout clConteudoLayout, RadioGroup rgOpcoes, RadioButton rb20Horas, RadioButton rb22Horas, Button btAjustar, Button btCancelar) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.limitsScrollView = limitsScrollView;
        this.clConteudoLayout = clConteudoLayout;
        this.rgOpcoes = rgOpcoes;
        this.rb20Horas = rb20Horas;
        this.rb22Horas = rb22Horas;
        this.btAjustar = btAjustar;
        this.btCancelar = btCancelar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPixMeusLimiteNoturnoEditarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching it, so the returned view is the layout's root. The
     * root is added to the parent only when attachToParent is true; a null parent with true throws
     * NullPointerException.
     */
    public static ActivityPixMeusLimiteNoturnoEditarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pix_meus_limite_noturno_editar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootLayout comes from an id lookup rather than a cast. findChildViewById searches only below
     * rootView, so the field is non-null only if clNoturnoEditar belongs to a descendant.
     */
    public static ActivityPixMeusLimiteNoturnoEditarBinding bind(View rootView) {
        ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.clNoturnoEditar);
        NestedScrollView limitsScrollView = ViewBindings.findChildViewById(rootView, R.id.limitsScrollView);
        ConstraintLayout clConteudoLayout = ViewBindings.findChildViewById(rootView, R.id.clConteudoLayout);
        RadioGroup rgOpcoes = ViewBindings.findChildViewById(rootView, R.id.rgOpcoes);
        RadioButton rb20Horas = ViewBindings.findChildViewById(rootView, R.id.rb20Horas);
        RadioButton rb22Horas = ViewBindings.findChildViewById(rootView, R.id.rb22Horas);
        Button btAjustar = ViewBindings.findChildViewById(rootView, R.id.btAjustar);
        Button btCancelar = ViewBindings.findChildViewById(rootView, R.id.btCancelar);
        // The root is cast to ConstraintLayout here, so a layout with any other root type throws
        // ClassCastException.
        return new ActivityPixMeusLimiteNoturnoEditarBinding((ConstraintLayout) rootView, rootLayout, limitsScrollView, clConteudoLayout, rgOpcoes, rb20Horas, rb22Horas, btAjustar, btCancelar);
    }
}
