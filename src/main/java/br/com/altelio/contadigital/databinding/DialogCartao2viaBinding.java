/*
 * Binds the second-copy card dialog's two views. The caller inflates the layout, and bind refuses
 * to build a binding unless both views exist.
 */
package br.com.altelio.contadigital.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.altelio.contadigital.R;

/** Binding of dialog_cartao_2via: the request button and the back link. */
public final class DialogCartao2viaBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btCancelar;
    public final TextView tvVoltar;

    private DialogCartao2viaBinding(ConstraintLayout rootView, Button btCancelar, TextView tvVoltar) {
        this.rootView = rootView;
        this.btCancelar = btCancelar;
        this.tvVoltar = tvVoltar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogCartao2viaBinding bind(View rootView) {
        // id is reassigned before each lookup, so when the throw is reached it names the lookup
        // that returned null: btCancelar if the first fails, tvVoltar if only the second fails.
        int id = R.id.btCancelar;
        Button btCancelar = ViewBindings.findChildViewById(rootView, id);
        if (btCancelar != null) {
            id = R.id.tvVoltar;
            TextView tvVoltar = ViewBindings.findChildViewById(rootView, id);
            if (tvVoltar != null) {
                return new DialogCartao2viaBinding((ConstraintLayout) rootView, btCancelar, tvVoltar);
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
