/*
 * Binds the card-request failure dialog, whose only required view is btEntendi. The caller
 * inflates the layout; bind returns a binding or throws.
 */
package br.com.altelio.contadigital.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.altelio.contadigital.R;

/** Binding of dialog_solicitar_cartao_falha: its one button. */
public final class DialogSolicitarCartaoFalhaBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btEntendi;

    private DialogSolicitarCartaoFalhaBinding(ConstraintLayout rootView, Button btEntendi) {
        this.rootView = rootView;
        this.btEntendi = btEntendi;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogSolicitarCartaoFalhaBinding bind(View rootView) {
        // There is only one view, so R.id.btEntendi is used directly in both the lookup and the
        // message, with no running id variable.
        Button btEntendi = ViewBindings.findChildViewById(rootView, R.id.btEntendi);
        if (btEntendi != null) {
            return new DialogSolicitarCartaoFalhaBinding((ConstraintLayout) rootView, btEntendi);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btEntendi));
    }
}
