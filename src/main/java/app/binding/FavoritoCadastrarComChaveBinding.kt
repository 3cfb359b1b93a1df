package app.binding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of activity_favorito_cadastrar_com_chave: the PIX key of a new favourite and the receiver
 * found for it. The key type's listener names the key's label layoutFavoritoConfiavel (shown again
 * for trusted accounts) and the error text tvHelper and tvAviso.
 */
class FavoritoCadastrarComChaveBinding(
    val rootLayout: ConstraintLayout,
    val btCancelar: Button,
    val btContinuar: Button,
    val clParaQuem: ConstraintLayout,
    val etChave: EditText,
    val tvDocumento: TextView,
    val tvErro: TextView,
    val tvInstituicao: TextView,
    val tvLabelChave: TextView,
    val tvLabelParaQuem: TextView,
    val tvNome: TextView,
    val tvTexto1: TextView,
    val tvTipoChave: TextView
) : ViewBinding {

    override fun getRoot(): View = rootLayout

    val layoutFavoritoConfiavel: TextView get() = tvLabelChave
    val tvHelper: TextView get() = tvErro
    val tvAviso: TextView get() = tvErro

    /** The key type field, under which the list of key types opens. */
    val accountBankSearchInputAnchor: TextView get() = tvTipoChave
    val chaveInput: EditText get() = etChave

    /** The receiver's document, as the lookup's callbacks name it. */
    val documentText: TextView get() = tvDocumento
}
