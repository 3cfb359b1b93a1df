/*
 * Wraps the views of the PIX key list screen: one label and one list for each of the Cpf, Celular,
 * Email and Aleatoria key groups, plus the new-key button. inflate inflates the layout, adds it to
 * the parent only when asked, and passes it to bind. bind finds each child by id and hands them to
 * the private constructor. The constructor also builds the header binding by tag. Field names do
 * not follow the ids, so the pairs are listed where they are found.
 */
package br.com.altelio.contadigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.StepBinding;
import androidx.viewbinding.ViewBindings;
import br.com.altelio.contadigital.R;

/** Binding of activity_pix_chave4_lista: one list and one label per key type, the new-key button and the shared header. */
public final class ActivityPixChave4ListaBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout secondaryButton;
    public final NestedScrollView scrollView;
    public final TextView titleView;
    public final RecyclerView labelSix;
    public final TextView labelOne;
    public final RecyclerView mainView;
    public final TextView labelTwo;
    public final RecyclerView footerView;
    public final TextView headerView;
    public final RecyclerView labelFive;
    public final Button actionButton;
    /** The shared header (back arrow and title). */
    public final StepBinding contentBinding;

    private ActivityPixChave4ListaBinding(ConstraintLayout rootView, ConstraintLayout secondaryButton, NestedScrollView scrollView, TextView titleView, RecyclerView labelSix, TextView labelOne, RecyclerView mainView, TextView labelTwo, RecyclerView footerView, TextView headerView, RecyclerView labelFive, Button actionButton) {
        this.rootView = rootView;
        this.secondaryButton = secondaryButton;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.labelSix = labelSix;
        this.labelOne = labelOne;
        this.mainView = mainView;
        this.labelTwo = labelTwo;
        this.footerView = footerView;
        this.headerView = headerView;
        this.labelFive = labelFive;
        this.actionButton = actionButton;
        // Unlike the id lookups in bind, the header is found by its tag anywhere under the root,
        // on every construction, so bind's caller never passes it.
        this.contentBinding = StepBinding.bindHeader(rootView.findViewWithTag("activity_itens_cabecalho_modelo_novo"));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPixChave4ListaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPixChave4ListaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pix_chave4_lista, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPixChave4ListaBinding bind(View rootView) {
        // secondaryButton is clListaChaves, the container of the lists.
        ConstraintLayout secondaryButton = ViewBindings.findChildViewById(rootView, R.id.clListaChaves);
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        // The Cpf group is titleView (tvLabelCpf) with labelSix (rvChavesCpf).
        TextView titleView = ViewBindings.findChildViewById(rootView, R.id.tvLabelCpf);
        RecyclerView labelSix = ViewBindings.findChildViewById(rootView, R.id.rvChavesCpf);
        // The Celular group is labelOne (tvLabelCelular) with mainView (rvChavesCelular).
        TextView labelOne = ViewBindings.findChildViewById(rootView, R.id.tvLabelCelular);
        RecyclerView mainView = ViewBindings.findChildViewById(rootView, R.id.rvChavesCelular);
        // The Email group is labelTwo (tvLabelEmail) with footerView (rvChavesEmail).
        TextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.tvLabelEmail);
        RecyclerView footerView = ViewBindings.findChildViewById(rootView, R.id.rvChavesEmail);
        // The Aleatoria group is headerView (tvLabelAleatoria) with labelFive (rvChavesAleatoria).
        TextView headerView = ViewBindings.findChildViewById(rootView, R.id.tvLabelAleatoria);
        RecyclerView labelFive = ViewBindings.findChildViewById(rootView, R.id.rvChavesAleatoria);
        // actionButton is btNovaChave. Any of these lookups returns null when its id is absent,
        // and nothing here checks the result.
        Button actionButton = ViewBindings.findChildViewById(rootView, R.id.btNovaChave);
        return new ActivityPixChave4ListaBinding((ConstraintLayout) rootView, secondaryButton, scrollView, titleView, labelSix, labelOne, mainView, labelTwo, footerView, headerView, labelFive, actionButton);
    }
}
