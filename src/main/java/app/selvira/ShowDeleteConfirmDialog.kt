/*
 * Shows a yes/no dialog asking whether to delete a favourite. "Yes" runs DeleteFavoriteAction and
 * "no" runs the empty action. Both are wrapped in ConfirmClickListener together with the dialog.
 * The dialog is then resized to three quarters of the visible width.
 */
package app.selvira

import android.app.Dialog
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import api.client.ConfirmClickListener
import br.com.altelio.contadigital.R

class ShowDeleteConfirmDialog(
    private val adapter: FavoriteRechargeAdapter,
    private val favoriteIndex: Int,
    private val position: Int
) : kotlin.jvm.functions.Function1<String, Unit> {

    override fun invoke(
        telefone: String
    ) {
        // Only a full 15-character mask such as "(11) 98765-4321" is shown as typed. An empty or
        // shorter input shows only the stored ddd.
        val telFavorito = if (telefone == "" || telefone.count() != 15) adapter.mListaFavoritos[favoriteIndex].ddd.toString() else telefone
        val context = adapter.mContexto
        val titleText = context.getString(R.string.editar_fav_recarga_alert_titulo)
        val descText = context.getString(R.string.editar_fav_recarga_alert_msg, telFavorito)
        val closeText = context.getString(R.string.editar_fav_recarga_alert_excluir_btn_nao)
        val buttonText = context.getString(R.string.editar_fav_recarga_alert_excluir_btn_sim)
        val eventBtnSim = DeleteFavoriteAction(adapter, favoriteIndex, position)
        val eventBtnNao = EmptyDismissAction

        val dialog = Dialog(context)
        val view = context.layoutInflater.inflate(
            R.layout.center_dialog_fav_recarga,
            context.findViewById<ViewGroup>(R.id.clContainer)
        )
        view.findViewById<TextView>(R.id.tvTitle).text = titleText
        view.findViewById<TextView>(R.id.tvMessage).text = descText
        val closeButton = view.findViewById<Button>(R.id.btNaoExcluirFavoritoRecarga)
        closeButton.text = closeText
        closeButton.setOnClickListener(ConfirmClickListener(eventBtnNao, dialog, 0))
        val confirmButton = view.findViewById<Button>(R.id.btSimExculirFavoritoRecarga)
        confirmButton.text = buttonText
        confirmButton.setOnClickListener(ConfirmClickListener(eventBtnSim, dialog, 1))
        dialog.window?.setBackgroundDrawableResource(R.color.colorPrimaryTransparent)
        // Back can dismiss the dialog without either button's action running.
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()

        // Ajusta a largura do diálogo para 75% da área visível
        val rect = Rect()
        // This runs after show, so the decor view is attached and the visible frame has been
        // measured.
        dialog.window?.decorView?.getWindowVisibleDisplayFrame(rect)
        // For example, a 1080 px wide frame gives 810 px, and the height wraps the content.
        dialog.window?.setLayout((rect.width() * 0.75f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
