/*
 * Wraps the views of the first PIX key screen. inflate inflates the layout, adds it to a parent if
 * asked, and passes it to bind. bind finds each child by id and hands them to the private
 * constructor. bind can also wrap a root inflated elsewhere.
 */
package br.com.altelio.contadigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.altelio.contadigital.R;

/** Binding of activity_pix_chave1_start: the card body that slides in and its register button. */
public final class ActivityPixChave1StartBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout mainView;
    public final NestedScrollView scrollView;
    public final Button btCadastrar;

    /**
     * Private, so instances come only from bind.
     */
    private ActivityPixChave1StartBinding(ConstraintLayout rootView, ConstraintLayout mainView, NestedScrollView scrollView, Button btCadastrar) {
        this.rootView = rootView;
        this.mainView = mainView;
        this.scrollView = scrollView;
        this.btCadastrar = btCadastrar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPixChave1StartBinding inflate(LayoutInflater inflater) {
        // With no parent and no attaching, the root carries no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityPixChave1StartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies layout params, and the explicit
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_pix_chave1_start, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPixChave1StartBinding bind(View rootView) {
        // findChildViewById returns null when the id is absent, and nothing here checks the
        // result, so a missing view leaves its field null.
        ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, R.id.mainView);
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        Button btCadastrar = ViewBindings.findChildViewById(rootView, R.id.btCadastrar);
        // The root itself must be a ConstraintLayout, or the cast throws.
        return new ActivityPixChave1StartBinding((ConstraintLayout) rootView, mainView, scrollView, btCadastrar);
    }
}
