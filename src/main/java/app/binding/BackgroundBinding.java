/*
 * Verifies that a background layout holds three required child views and wraps its
 * ConstraintLayout root as a ViewBinding tagged with a variant number. bind records variant 0.
 * bindAlternate runs the same checks and records 1, and bindHeader forwards to bind. A missing
 * view ends the call with a NullPointerException that names it.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.altelio.contadigital.R;


public final class BackgroundBinding implements ViewBinding {
    // Layout variant this shared binding class was created for.
    public final int variant;

    public final ConstraintLayout rootView;

    public BackgroundBinding(ConstraintLayout rootView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Checks the IDs in order. The first null lookup breaks out of the labeled block while id
     * still holds that ID, so the message names the earliest missing view and later IDs are never
     * looked up.
     */
    public static BackgroundBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivBackgroud;
            View ivBackgroud = ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroud == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            // A null result passes this cast and is caught below; a view of any other type under
            // this ID throws ClassCastException.
            ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_barra_amarela;
            View ivBarraAmarela = ViewBindings.findChildViewById(rootView, id);
            if (ivBarraAmarela == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even when all three
            // children were found.
            return new BackgroundBinding((ConstraintLayout) rootView, 0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same three checks in the same order, failing the same way; only the recorded variant, 1,
     * differs.
     */
    public static BackgroundBinding bindAlternate(View rootView) {
        int id;
        missingId: {
            id = R.id.ivBackgroud;
            View ivBackgroud = ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroud == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_barra_amarela;
            View ivBarraAmarela = ViewBindings.findChildViewById(rootView, id);
            if (ivBarraAmarela == null) {
                break missingId;
            }

            return new BackgroundBinding((ConstraintLayout) rootView, 1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The step-4 loan screen binds its header (layCabecalho) under this name. */
    public static BackgroundBinding bindHeader(View rootView) {
        // Inherits bind's checks, its exception and variant 0.
        return bind(rootView);
    }
}
