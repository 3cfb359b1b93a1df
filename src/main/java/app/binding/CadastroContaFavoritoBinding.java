/*
 * Gives two screens one ViewBinding type. The form constructor fills rootView and 19 form views,
 * the keypad constructor fills rootView and 19 keypad views, and the unused group keeps the
 * default null. Both constructors take 20 arguments and are told apart by type, for example at the
 * fourth position, a ConstraintLayout for the form and a Button for the keypad. Only rootView is
 * final, and getRoot returns it for either screen.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Shared by two layouts, each with its own constructor: the favourite account form
 * (activity_cadastro_conta_favorito) and the login password keypad (activity_acessar_conta_senha).
 * The fields of the other layout stay null.
 */
public final class CadastroContaFavoritoBinding implements ViewBinding {
    /**
     * The one field both constructors assign, and the only final one; every view field is public
     * and can be reassigned by callers.
     */
    public final ConstraintLayout rootView;

    // Favourite account form
    public Button btCancelar;
    public Button btContinuar;
    public ConstraintLayout clConteudo;
    public ConstraintLayout clMainLayout;
    public EditText etAgencia;
    public EditText etBancoPesquisa;
    public EditText etContaCPFCNPJ;
    public EditText etContaComDigito;
    public EditText etContaNome;
    public ImageView ivCheckAgencia;
    public ImageView ivCheckCPFCNPJ;
    public ImageView ivCheckConta;
    public ImageView ivCheckNome;
    public ImageView ivPesquisa;
    public TextView tvAgencia;
    public TextView tvContaCpfCnpj;
    public TextView tvContaComDigito;
    public TextView tvContaNome;
    public TextView tvTtCadContaFav;

    // Login password keypad
    public Button btEntrar;
    public Button btOpcao1;
    public Button btOpcao2;
    public Button btOpcao3;
    public Button btOpcao4;
    public Button btOpcao5;
    /**
     * Unlike btOpcao1 to btOpcao5, this is an AppCompatImageView, not a Button, so code that
     * treats the six alike can only use View methods on it.
     */
    public AppCompatImageView btOpcao6;
    public ConstraintLayout clAtendimento;
    public ConstraintLayout clBoletos;
    public ConstraintLayout clMain;
    public EditText etSenha;
    public ImageView ivBackground;
    public ImageView ivVoltar;
    public ImageView logoSemear;
    public TextView tvApelido;
    public TextView tvBoletos;
    public TextView tvCodVersao;
    public TextView tvEsqueceuSenha;
    public TextView tvSenha;

    /**
     * Stores rootView and the 19 form views unchanged, with no null checks; every keypad field,
     * btEntrar through tvSenha, stays null.
     */
    public CadastroContaFavoritoBinding(ConstraintLayout rootView, Button btCancelar, Button btContinuar,
            ConstraintLayout clConteudo, ConstraintLayout clMainLayout, EditText etAgencia, EditText etBancoPesquisa,
            EditText etContaCPFCNPJ, EditText etContaComDigito, EditText etContaNome, ImageView ivCheckAgencia,
            ImageView ivCheckCPFCNPJ, ImageView ivCheckConta, ImageView ivCheckNome, ImageView ivPesquisa,
            TextView tvAgencia, TextView tvContaCpfCnpj, TextView tvContaComDigito, TextView tvContaNome,
            TextView tvTtCadContaFav) {
        this.rootView = rootView;
        this.btCancelar = btCancelar;
        this.btContinuar = btContinuar;
        this.clConteudo = clConteudo;
        this.clMainLayout = clMainLayout;
        this.etAgencia = etAgencia;
        this.etBancoPesquisa = etBancoPesquisa;
        this.etContaCPFCNPJ = etContaCPFCNPJ;
        this.etContaComDigito = etContaComDigito;
        this.etContaNome = etContaNome;
        this.ivCheckAgencia = ivCheckAgencia;
        this.ivCheckCPFCNPJ = ivCheckCPFCNPJ;
        this.ivCheckConta = ivCheckConta;
        this.ivCheckNome = ivCheckNome;
        this.ivPesquisa = ivPesquisa;
        this.tvAgencia = tvAgencia;
        this.tvContaCpfCnpj = tvContaCpfCnpj;
        this.tvContaComDigito = tvContaComDigito;
        this.tvContaNome = tvContaNome;
        this.tvTtCadContaFav = tvTtCadContaFav;
    }

    /**
     * Stores rootView and the 19 keypad views unchanged; every form field, btCancelar through
     * tvTtCadContaFav, stays null, so reading the form through this instance yields nulls.
     */
    public CadastroContaFavoritoBinding(ConstraintLayout rootView, Button btEntrar, Button btOpcao1, Button btOpcao2,
            Button btOpcao3, Button btOpcao4, Button btOpcao5, AppCompatImageView btOpcao6,
            ConstraintLayout clAtendimento, ConstraintLayout clBoletos, ConstraintLayout clMain, EditText etSenha,
            ImageView ivBackground, ImageView ivVoltar, ImageView logoSemear, TextView tvApelido, TextView tvBoletos,
            TextView tvCodVersao, TextView tvEsqueceuSenha, TextView tvSenha) {
        this.rootView = rootView;
        this.btEntrar = btEntrar;
        this.btOpcao1 = btOpcao1;
        this.btOpcao2 = btOpcao2;
        this.btOpcao3 = btOpcao3;
        this.btOpcao4 = btOpcao4;
        this.btOpcao5 = btOpcao5;
        this.btOpcao6 = btOpcao6;
        this.clAtendimento = clAtendimento;
        this.clBoletos = clBoletos;
        this.clMain = clMain;
        this.etSenha = etSenha;
        this.ivBackground = ivBackground;
        this.ivVoltar = ivVoltar;
        this.logoSemear = logoSemear;
        this.tvApelido = tvApelido;
        this.tvBoletos = tvBoletos;
        this.tvCodVersao = tvCodVersao;
        this.tvEsqueceuSenha = tvEsqueceuSenha;
        this.tvSenha = tvSenha;
    }

    /**
     * Declared as View rather than ConstraintLayout, so a caller that needs layout methods on the
     * root must cast it or read rootView directly.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
