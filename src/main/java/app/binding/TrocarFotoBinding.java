/*
 * Holds the photo review page's views, which the caller finds and passes in; nothing is looked up
 * or checked here. The photo pager reaches this class through the TrocarFotoConfirmacaoBinding
 * alias.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The photo review page (trocar_foto_confirmacao): accept, reject and the picture.
 */
public final class TrocarFotoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView btAceitar;
    public final ImageView btRejeitar;
    public final ImageView ivFoto;

    /**
     * Stores each view as given, so a null view stays null until first used.
     */
    public TrocarFotoBinding(ConstraintLayout rootView, ImageView btAceitar, ImageView btRejeitar, ImageView ivFoto) {
        this.rootView = rootView;
        this.btAceitar = btAceitar;
        this.btRejeitar = btRejeitar;
        this.ivFoto = ivFoto;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
