/*
 * Holds the views of one of two screens behind a single ViewBinding type. Whichever constructor
 * runs fills root and its own group of 22 fields, and the other group keeps Java's default null,
 * so a caller must read only the group of the layout it built. Both constructors take 23
 * arguments, so Java overload resolution picks one from the argument types: the sixth parameter is
 * a NestedScrollView in the first and a ConstraintLayout in the second. getRoot hands back root
 * for either layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * One binding name for two layouts: the retail contract detail (activity_retail_contract_detail)
 * and the card screen of the retail account (activity_cartao_semear). Each constructor fills the
 * fields of its own layout; the other layout's fields stay null.
 */
public final class ActivityPixTrocoBinding implements ViewBinding {
    /**
     * Final and assigned by both constructors, unlike every other field, which is public and
     * reassignable; it is the one field set whichever layout is bound.
     */
    public final ConstraintLayout root;

    // activity_retail_contract_detail
    public AppCompatButton btnCancel;
    public AppCompatButton btnConfirm;
    public ConstraintLayout clButtons;
    public ConstraintLayout clDetailContent;
    public NestedScrollView clMainCardBody;
    /**
     * Nested bindings of the included header and header items; HeaderBindings aliases these types
     * as CabecalhoBinding and ItensCabecalhoBinding.
     */
    public BackgroundBinding cabecalhoBinding;
    public StepBinding itensCabecalhoBinding;
    public AppCompatTextView contractValue;
    public AppCompatTextView dataValue;
    public AppCompatTextView hourValue;
    public AppCompatTextView paymentPlainLabel;
    public AppCompatTextView paymentPlainValue;
    public AppCompatTextView productLabel;
    public AppCompatTextView productValue;
    public AppCompatTextView statusLabel;
    public AppCompatTextView statusPendent;
    public AppCompatTextView statusValue;
    public AppCompatTextView storeLabel;
    public AppCompatTextView storeValue;
    public AppCompatTextView title;
    public AppCompatTextView totalAmountLabel;
    public AppCompatTextView totalAmountValue;

    // activity_cartao_semear
    public Button btBloquear;
    public Button btSolicitarCartao;
    public ConstraintLayout cl2Via;
    public ConstraintLayout clCancelamento;
    public ConstraintLayout clContactless;
    public ConstraintLayout clMainLayout;
    public ConstraintLayout clSenha;
    public View divider21;
    public View divider23;
    public ImageView imageView61;
    public ImageView imageView72;
    public ImageView imageView73;
    public ImageView imageView74;
    public ImageView imgBackGround;
    public ImageView ivVoltar;
    public ProgressBar progressBar;
    public TextView textView145;
    public TextView textView146;
    public TextView textView147;
    public TextView textView148;
    public TextView tvCancelado;
    public TextView tvTitulo;

    /**
     * Copies each argument into the field of the same name and touches none of the card fields. A
     * call passing untyped null for every view would not compile, because neither constructor is
     * more specific than the other.
     */
    public ActivityPixTrocoBinding(ConstraintLayout root, AppCompatButton btnCancel, AppCompatButton btnConfirm,
            ConstraintLayout clButtons, ConstraintLayout clDetailContent, NestedScrollView clMainCardBody,
            BackgroundBinding cabecalhoBinding, StepBinding itensCabecalhoBinding, AppCompatTextView contractValue,
            AppCompatTextView dataValue, AppCompatTextView hourValue, AppCompatTextView paymentPlainLabel,
            AppCompatTextView paymentPlainValue, AppCompatTextView productLabel, AppCompatTextView productValue,
            AppCompatTextView statusLabel, AppCompatTextView statusPendent, AppCompatTextView statusValue,
            AppCompatTextView storeLabel, AppCompatTextView storeValue, AppCompatTextView title,
            AppCompatTextView totalAmountLabel, AppCompatTextView totalAmountValue) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.clButtons = clButtons;
        this.clDetailContent = clDetailContent;
        this.clMainCardBody = clMainCardBody;
        this.cabecalhoBinding = cabecalhoBinding;
        this.itensCabecalhoBinding = itensCabecalhoBinding;
        this.contractValue = contractValue;
        this.dataValue = dataValue;
        this.hourValue = hourValue;
        this.paymentPlainLabel = paymentPlainLabel;
        this.paymentPlainValue = paymentPlainValue;
        this.productLabel = productLabel;
        this.productValue = productValue;
        this.statusLabel = statusLabel;
        this.statusPendent = statusPendent;
        this.statusValue = statusValue;
        this.storeLabel = storeLabel;
        this.storeValue = storeValue;
        this.title = title;
        this.totalAmountLabel = totalAmountLabel;
        this.totalAmountValue = totalAmountValue;
    }

    /**
     * Mirror of the contract constructor for the card layout: it stores root plus the 22 card
     * views and leaves all 22 contract fields null.
     */
    public ActivityPixTrocoBinding(ConstraintLayout root, Button btBloquear, Button btSolicitarCartao,
            ConstraintLayout cl2Via, ConstraintLayout clCancelamento, ConstraintLayout clContactless,
            ConstraintLayout clMainLayout, ConstraintLayout clSenha, View divider21, View divider23,
            ImageView imageView61, ImageView imageView72, ImageView imageView73, ImageView imageView74,
            ImageView imgBackGround, ImageView ivVoltar, ProgressBar progressBar, TextView textView145,
            TextView textView146, TextView textView147, TextView textView148, TextView tvCancelado,
            TextView tvTitulo) {
        this.root = root;
        this.btBloquear = btBloquear;
        this.btSolicitarCartao = btSolicitarCartao;
        this.cl2Via = cl2Via;
        this.clCancelamento = clCancelamento;
        this.clContactless = clContactless;
        this.clMainLayout = clMainLayout;
        this.clSenha = clSenha;
        this.divider21 = divider21;
        this.divider23 = divider23;
        this.imageView61 = imageView61;
        this.imageView72 = imageView72;
        this.imageView73 = imageView73;
        this.imageView74 = imageView74;
        this.imgBackGround = imgBackGround;
        this.ivVoltar = ivVoltar;
        this.progressBar = progressBar;
        this.textView145 = textView145;
        this.textView146 = textView146;
        this.textView147 = textView147;
        this.textView148 = textView148;
        this.tvCancelado = tvCancelado;
        this.tvTitulo = tvTitulo;
    }

    /**
     * Returns ConstraintLayout rather than View, a covariant override of ViewBinding.getRoot, so
     * callers can use layout methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
