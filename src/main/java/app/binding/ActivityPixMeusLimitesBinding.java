/*
 * Binds the views of activity_pix_meus_limites. inflate builds the layout and hands its root to
 * bind, which looks up each child by id and passes them to the private constructor. bind makes no
 * null test, so an id missing from the layout leaves its field null instead of throwing.
 */
package app.binding;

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

/** Binding of activity_pix_meus_limites: the day and night periods with their limits, on the card that slides in. */
public final class ActivityPixMeusLimitesBinding implements ViewBinding {
    /**
     * The inflated root; getRoot returns it, and bind casts it to ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    /**
     * Found under the id clLimites.
     */
    public final ConstraintLayout containerLayout;
    public final NestedScrollView scrollView;
    public final TextView tvTexto1;
    /**
     * Field names differ from their ids. dayPeriod, dayMaxAccumulated and dayMaxTransaction come
     * from tvPeriodoDiurno, tvLimitePeriodoDiurno and tvLimiteTransacaoDiurno, and the night
     * fields follow the same pattern with Noturno.
     */
    public final TextView dayPeriod;
    public final TextView dayMaxAccumulated;
    public final TextView dayMaxTransaction;
    public final TextView nightPeriod;
    public final TextView nightMaxAccumulated;
    public final TextView nightMaxTransaction;
    public final Button btEditarLimite;

    /**
     * Private, so bindings come only from inflate or bind. It stores each reference exactly as
     * given.
     */
    private ActivityPixMeusLimitesBinding(ConstraintLayout rootView, ConstraintLayout containerLayout, NestedScrollView scrollView, TextView tvTexto1, TextView dayPeriod, TextView dayMaxAccumulated, TextView dayMaxTransaction, TextView nightPeriod, TextView nightMaxAccumulated, TextView nightMaxTransaction, Button btEditarLimite) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.scrollView = scrollView;
        this.tvTexto1 = tvTexto1;
        this.dayPeriod = dayPeriod;
        this.dayMaxAccumulated = dayMaxAccumulated;
        this.dayMaxTransaction = dayMaxTransaction;
        this.nightPeriod = nightPeriod;
        this.nightMaxAccumulated = nightMaxAccumulated;
        this.nightMaxTransaction = nightMaxTransaction;
        this.btEditarLimite = btEditarLimite;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPixMeusLimitesBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root receives no layout params from a parent and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActivityPixMeusLimitesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so the binding's root is always
        // the inflated view and never the parent. attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_pix_meus_limites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPixMeusLimitesBinding bind(View rootView) {
        // findChildViewById returns null for an absent id, and that null is stored in the field
        // without complaint.
        ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.clLimites);
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        TextView tvTexto1 = ViewBindings.findChildViewById(rootView, R.id.tvTexto1);
        TextView dayPeriod = ViewBindings.findChildViewById(rootView, R.id.tvPeriodoDiurno);
        TextView dayMaxAccumulated = ViewBindings.findChildViewById(rootView, R.id.tvLimitePeriodoDiurno);
        TextView dayMaxTransaction = ViewBindings.findChildViewById(rootView, R.id.tvLimiteTransacaoDiurno);
        TextView nightPeriod = ViewBindings.findChildViewById(rootView, R.id.tvPeriodoNoturno);
        TextView nightMaxAccumulated = ViewBindings.findChildViewById(rootView, R.id.tvLimitePeriodoNoturno);
        TextView nightMaxTransaction = ViewBindings.findChildViewById(rootView, R.id.tvLimiteTransacaoNoturno);
        Button btEditarLimite = ViewBindings.findChildViewById(rootView, R.id.btEditarLimite);
        // A root that is not a ConstraintLayout throws ClassCastException here, after all the
        // lookups have run.
        return new ActivityPixMeusLimitesBinding((ConstraintLayout) rootView, containerLayout, scrollView, tvTexto1, dayPeriod, dayMaxAccumulated, dayMaxTransaction, nightPeriod, nightMaxAccumulated, nightMaxTransaction, btEditarLimite);
    }
}
