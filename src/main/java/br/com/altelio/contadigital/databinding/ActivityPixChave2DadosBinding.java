/*
 * Wraps the views of the PIX key data screen. inflate inflates the layout with attachToRoot false,
 * adds it to the parent only when attachToParent is true (which then needs a non-null parent), and
 * passes it to bind. bind finds each child by id and hands them to the private constructor. The
 * field names differ from the layout ids, so each field's id is given where it is found.
 */
package br.com.altelio.contadigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.altelio.contadigital.R;

/** Binding of activity_pix_chave2_dados: the key field, its hint line and the continue button, on the card that slides in. */
public final class ActivityPixChave2DadosBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout bottomBar;
    public final NestedScrollView overlayView;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * This field holds etChave, the key input.
     */
    public final EditText controlsView;
    /**
     * This field holds tvAviso, the hint line under the key.
     */
    public final TextView hintView;
    /**
     * This field holds btContinuar, the continue button.
     */
    public final Button previewView;

    private ActivityPixChave2DadosBinding(ConstraintLayout rootView, ConstraintLayout bottomBar, NestedScrollView overlayView, TextView titleText, TextView subtitleText, EditText controlsView, TextView hintView, Button previewView) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.overlayView = overlayView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.controlsView = controlsView;
        this.hintView = hintView;
        this.previewView = previewView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPixChave2DadosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPixChave2DadosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pix_chave2_dados, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPixChave2DadosBinding bind(View rootView) {
        // Each lookup returns null when its id is absent, and nothing here checks the result.
        ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBar);
        NestedScrollView overlayView = ViewBindings.findChildViewById(rootView, R.id.overlayView);
        // The title and subtitle are the tvTitle and tvSubtitle views.
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.tvSubtitle);
        EditText controlsView = ViewBindings.findChildViewById(rootView, R.id.etChave);
        TextView hintView = ViewBindings.findChildViewById(rootView, R.id.tvAviso);
        Button previewView = ViewBindings.findChildViewById(rootView, R.id.btContinuar);
        // The root must be a ConstraintLayout, or the cast throws.
        return new ActivityPixChave2DadosBinding((ConstraintLayout) rootView, bottomBar, overlayView, titleText, subtitleText, controlsView, hintView, previewView);
    }
}
