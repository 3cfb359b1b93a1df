/*
 * Gives typed access to the views of the refund receipt layout, so callers do not have to look
 * each view up. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up every child once by id and hands the results, in order, to the private constructor. The
 * fields are final, so a binding stays tied to the tree it was made from. bind checks no lookup: a
 * view whose id the layout lacks is left null, and a root that is not a ConstraintLayout makes the
 * cast throw ClassCastException.
 */
package br.com.altelio.contadigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.altelio.contadigital.R;

/** Binding of activity_pix_devolver5_comprovante, the refund receipt (not the statement filter dialog's binding of the same name in app.binding). */
public final class ActivityPixDevolver5ComprovanteBinding implements ViewBinding {
    /**
     * The root of the inflated tree. getRoot returns it so the caller can pass it to
     * setContentView or add it to a parent.
     */
    public final ConstraintLayout rootView;
    /**
     * Holds the same object as rootView, because bind fills both from one cast of the root view.
     */
    public final ConstraintLayout rootLayout;
    /**
     * This field and every field after it can be null. bind stores the result of findChildViewById
     * without a check, so a layout without the id produces a null field, and the first call on it
     * throws NullPointerException.
     */
    public final NestedScrollView clMainCardBody;
    public final ImageView ivFecharTela;
    public final TextView tvTiuloTransPix;
    public final TextView tvSubtitulo1;
    public final TextView tvSituacao;
    public final TextView tvValor;
    public final TextView tvLabelDescricao;
    public final TextView tvDescricao;
    public final TextView tvParaQuem;
    public final TextView tvDeQuem;
    public final TextView tvRestante;
    public final TextView tvId;
    public final TextView tvValorOriginal;
    public final TextView tvDataHora;
    public final TextView tvCPFRecebimento;
    public final TextView tvInstituicaoRecebimento;
    public final TextView tvIdRecebimento;
    public final Button btCompartilhar;

    /**
     * Only bind creates instances, and it passes the views in this parameter order. Adding a view
     * means adding a field, a parameter, an assignment and a lookup in bind, and all four must
     * match.
     */
    private ActivityPixDevolver5ComprovanteBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, NestedScrollView clMainCardBody, ImageView ivFecharTela, TextView tvTiuloTransPix, TextView tvSubtitulo1, TextView tvSituacao, TextView tvValor, TextView tvLabelDescricao, TextView tvDescricao, TextView tvParaQuem, TextView tvDeQuem, TextView tvRestante, TextView tvId, TextView tvValorOriginal, TextView tvDataHora, TextView tvCPFRecebimento, TextView tvInstituicaoRecebimento, TextView tvIdRecebimento, Button btCompartilhar) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.clMainCardBody = clMainCardBody;
        this.ivFecharTela = ivFecharTela;
        this.tvTiuloTransPix = tvTiuloTransPix;
        this.tvSubtitulo1 = tvSubtitulo1;
        this.tvSituacao = tvSituacao;
        this.tvValor = tvValor;
        this.tvLabelDescricao = tvLabelDescricao;
        this.tvDescricao = tvDescricao;
        this.tvParaQuem = tvParaQuem;
        this.tvDeQuem = tvDeQuem;
        this.tvRestante = tvRestante;
        this.tvId = tvId;
        this.tvValorOriginal = tvValorOriginal;
        this.tvDataHora = tvDataHora;
        this.tvCPFRecebimento = tvCPFRecebimento;
        this.tvInstituicaoRecebimento = tvInstituicaoRecebimento;
        this.tvIdRecebimento = tvIdRecebimento;
        this.btCompartilhar = btCompartilhar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root gets no layout params from a parent until something adds
     * it, for example setContentView.
     */
    public static ActivityPixDevolver5ComprovanteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false. With true, LayoutInflater returns the
     * parent instead of the layout's root, and bind needs the root. Passing the parent still lets
     * it build layout params from the root's layout attributes. If attachToParent is true and
     * parent is null, parent.addView throws NullPointerException.
     */
    public static ActivityPixDevolver5ComprovanteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_pix_devolver5_comprovante, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches only the descendants of rootView, never rootView itself, so the
     * root is taken by a cast rather than by id.
     */
    public static ActivityPixDevolver5ComprovanteBinding bind(View rootView) {
        ConstraintLayout rootLayout = (ConstraintLayout) rootView; // clDevolver5, the layout's root
        NestedScrollView clMainCardBody = ViewBindings.findChildViewById(rootView, R.id.clMainCardBody);
        ImageView ivFecharTela = ViewBindings.findChildViewById(rootView, R.id.ivFecharTela);
        TextView tvTiuloTransPix = ViewBindings.findChildViewById(rootView, R.id.tvTiuloTransPix);
        TextView tvSubtitulo1 = ViewBindings.findChildViewById(rootView, R.id.tvSubtitulo1);
        TextView tvSituacao = ViewBindings.findChildViewById(rootView, R.id.tvSituacao);
        TextView tvValor = ViewBindings.findChildViewById(rootView, R.id.tvValor);
        TextView tvLabelDescricao = ViewBindings.findChildViewById(rootView, R.id.tvLabelDescricao);
        TextView tvDescricao = ViewBindings.findChildViewById(rootView, R.id.tvDescricao);
        TextView tvParaQuem = ViewBindings.findChildViewById(rootView, R.id.tvParaQuem);
        TextView tvDeQuem = ViewBindings.findChildViewById(rootView, R.id.tvDeQuem);
        TextView tvRestante = ViewBindings.findChildViewById(rootView, R.id.tvRestante);
        TextView tvId = ViewBindings.findChildViewById(rootView, R.id.tvId);
        TextView tvValorOriginal = ViewBindings.findChildViewById(rootView, R.id.tvValorOriginal);
        TextView tvDataHora = ViewBindings.findChildViewById(rootView, R.id.tvDataHora);
        TextView tvCPFRecebimento = ViewBindings.findChildViewById(rootView, R.id.tvCPFRecebimento);
        TextView tvInstituicaoRecebimento = ViewBindings.findChildViewById(rootView, R.id.tvInstituicaoRecebimento);
        TextView tvIdRecebimento = ViewBindings.findChildViewById(rootView, R.id.tvIdRecebimento);
        Button btCompartilhar = ViewBindings.findChildViewById(rootView, R.id.btCompartilhar);
        // rootView is cast a second time for the rootView field, so rootView and rootLayout end up
        // as the same object.
        return new ActivityPixDevolver5ComprovanteBinding((ConstraintLayout) rootView, rootLayout, clMainCardBody, ivFecharTela, tvTiuloTransPix, tvSubtitulo1, tvSituacao, tvValor, tvLabelDescricao, tvDescricao, tvParaQuem, tvDeQuem, tvRestante, tvId, tvValorOriginal, tvDataHora, tvCPFRecebimento, tvInstituicaoRecebimento, tvIdRecebimento, btCompartilhar);
    }
}
