/*
 * Carries the refund amount screen's views, all handed in by the caller, as final public fields.
 * Nothing here looks up or inflates views, so each field holds exactly what the constructor
 * received, null included. getRoot returns rootView typed as ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_pix_devolver2_valor2, the refund amount screen, built by the screen from its
 * views. The root also fills rootLayout, the layout the card slides in.
 */
public final class PixDevolver2Binding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button btContinuar;
    public final ConstraintLayout clConteudoLayout;
    public final NestedScrollView scrollView;
    public final ConstraintLayout rootLayout;
    public final EditText etValor;
    public final AppCompatImageView ivMostrarSaldo;
    /**
     * Nested bindings of the header and header items, aliased in HeaderBindings as
     * CabecalhoBinding and ItensCabecalhoBinding.
     */
    public final BackgroundBinding layCabecalho;
    public final StepBinding layItensCabecalho;
    public final ProgressBar pbLoading;
    public final TextView tvCobrarValorLabel;
    public final TextView tvLabelSaldo;
    public final TextView tvSaldo;
    public final TextView tvTexto1;

    /**
     * Takes fourteen arguments and stores each one unchanged in the field of the same name,
     * checking none of them for null.
     */
    public PixDevolver2Binding(ConstraintLayout rootView, Button btContinuar, ConstraintLayout clConteudoLayout,
            NestedScrollView scrollView, ConstraintLayout rootLayout, EditText etValor, AppCompatImageView ivMostrarSaldo,
            BackgroundBinding layCabecalho, StepBinding layItensCabecalho, ProgressBar pbLoading,
            TextView tvCobrarValorLabel, TextView tvLabelSaldo, TextView tvSaldo, TextView tvTexto1) {
        this.rootView = rootView;
        this.btContinuar = btContinuar;
        this.clConteudoLayout = clConteudoLayout;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
        this.etValor = etValor;
        this.ivMostrarSaldo = ivMostrarSaldo;
        this.layCabecalho = layCabecalho;
        this.layItensCabecalho = layItensCabecalho;
        this.pbLoading = pbLoading;
        this.tvCobrarValorLabel = tvCobrarValorLabel;
        this.tvLabelSaldo = tvLabelSaldo;
        this.tvSaldo = tvSaldo;
        this.tvTexto1 = tvTexto1;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
