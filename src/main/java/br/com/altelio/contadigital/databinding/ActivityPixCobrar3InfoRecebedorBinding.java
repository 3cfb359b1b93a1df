/*
 * Wraps the views of the PIX charge screen that shows the key, the holder, the institution and the
 * amount. inflate inflates the layout, adds it to the parent only when attachToParent is true, and
 * passes it to bind. bind finds each child by id and hands them to the private constructor. The
 * field names do not follow the layout ids, so the id behind each field is noted in bind. A
 * missing id leaves its field null, since nothing checks the lookups.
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

/** Binding of activity_pix_cobrar3_info_recebedor: the charge's key, holder and amount, under the slot names the screen and its listener read. */
public final class ActivityPixCobrar3InfoRecebedorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout editEndResidButton;
    public final NestedScrollView photoView;
    public final ConstraintLayout endEntregaButton;
    public final TextView apelidoText;
    public final TextView endCorrespText;
    public final TextView beneficiaryText;
    public final TextView changePhotoButton;
    public final TextView endResidTitleText;
    public final TextView endResidText;
    public final ImageView editApelidoButton;
    public final ImageView editEmailButton;
    public final Button editPhoneButton;

    /**
     * Private, so instances come only from bind.
     */
    private ActivityPixCobrar3InfoRecebedorBinding(ConstraintLayout rootView, ConstraintLayout editEndResidButton, NestedScrollView photoView, ConstraintLayout endEntregaButton, TextView apelidoText, TextView endCorrespText, TextView beneficiaryText, TextView changePhotoButton, TextView endResidTitleText, TextView endResidText, ImageView editApelidoButton, ImageView editEmailButton, Button editPhoneButton) {
        this.rootView = rootView;
        this.editEndResidButton = editEndResidButton;
        this.photoView = photoView;
        this.endEntregaButton = endEntregaButton;
        this.apelidoText = apelidoText;
        this.endCorrespText = endCorrespText;
        this.beneficiaryText = beneficiaryText;
        this.changePhotoButton = changePhotoButton;
        this.endResidTitleText = endResidTitleText;
        this.endResidText = endResidText;
        this.editApelidoButton = editApelidoButton;
        this.editEmailButton = editEmailButton;
        this.editPhoneButton = editPhoneButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPixCobrar3InfoRecebedorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPixCobrar3InfoRecebedorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params, and the addView below
        // does the attaching.
        View root = inflater.inflate(R.layout.activity_pix_cobrar3_info_recebedor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPixCobrar3InfoRecebedorBinding bind(View rootView) {
        // editEndResidButton is clCobrar3, photoView is the clMainCardBody scroll view, and
        // endEntregaButton is clConteudoLayout.
        ConstraintLayout editEndResidButton = ViewBindings.findChildViewById(rootView, R.id.clCobrar3);
        NestedScrollView photoView = ViewBindings.findChildViewById(rootView, R.id.clMainCardBody);
        ConstraintLayout endEntregaButton = ViewBindings.findChildViewById(rootView, R.id.clConteudoLayout);
        // apelidoText shows tvChave, the key.
        TextView apelidoText = ViewBindings.findChildViewById(rootView, R.id.tvChave);
        // endCorrespText is tvNome and beneficiaryText is tvDocumento, the holder's name and
        // document.
        TextView endCorrespText = ViewBindings.findChildViewById(rootView, R.id.tvNome);
        TextView beneficiaryText = ViewBindings.findChildViewById(rootView, R.id.tvDocumento);
        // changePhotoButton is the tvInstituicao text.
        TextView changePhotoButton = ViewBindings.findChildViewById(rootView, R.id.tvInstituicao);
        // endResidTitleText and endResidText are tvValorTitulo and tvValor, the amount's label and
        // value.
        TextView endResidTitleText = ViewBindings.findChildViewById(rootView, R.id.tvValorTitulo);
        TextView endResidText = ViewBindings.findChildViewById(rootView, R.id.tvValor);
        // editApelidoButton is ivEditarValor, the icon that edits the amount.
        ImageView editApelidoButton = ViewBindings.findChildViewById(rootView, R.id.ivEditarValor);
        // editEmailButton is the ivInfo icon.
        ImageView editEmailButton = ViewBindings.findChildViewById(rootView, R.id.ivInfo);
        // editPhoneButton is btContinuar, the continue button.
        Button editPhoneButton = ViewBindings.findChildViewById(rootView, R.id.btContinuar);
        // The root must be a ConstraintLayout, or the cast throws.
        return new ActivityPixCobrar3InfoRecebedorBinding((ConstraintLayout) rootView, editEndResidButton, photoView, endEntregaButton, apelidoText, endCorrespText, beneficiaryText, changePhotoButton, endResidTitleText, endResidText, editApelidoButton, editEmailButton, editPhoneButton);
    }
}
