/*
 * Binds the loading dialog's views. There is only bind, so the caller inflates the layout and
 * passes its root. Both views are required: the constructor runs only when both nested checks find
 * a view.
 */
package br.com.altelio.contadigital.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.altelio.contadigital.R;

/** Binding of dialog_carregando: the loading image and the text under it. */
public final class DialogCarregandoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivLoading;
    public final TextView tvCarregando;

    private DialogCarregandoBinding(ConstraintLayout rootView, ImageView ivLoading, TextView tvCarregando) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.tvCarregando = tvCarregando;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogCarregandoBinding bind(View rootView) {
        // id always holds the last id looked up, so the exception names the first view that is
        // absent. For example, if ivLoading is found but tvCarregando is not, the message names
        // tvCarregando.
        int id = R.id.ivLoading;
        ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
        if (ivLoading != null) {
            id = R.id.tvCarregando;
            TextView tvCarregando = ViewBindings.findChildViewById(rootView, id);
            if (tvCarregando != null) {
                return new DialogCarregandoBinding((ConstraintLayout) rootView, ivLoading, tvCarregando);
            }
        }
        // Reached only after a null lookup. The cast to ConstraintLayout happens after both
        // checks, so a root of another type fails with ClassCastException instead.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
