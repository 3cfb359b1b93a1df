/*
 * Shows each SelviRaModel in mListaFavoritos as a row with its name and a formatted phone. Tapping
 * the row hands that item to onEditListener. The image opens RowActionClickListener's edit sheet.
 * The edit and delete actions in this package change mListaFavoritos and then notify this adapter.
 * showSaveError is their shared error path, which posts a dialog onto the main thread.
 */
package app.selvira

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import app.pinentry.BaseActivity
import app.recarga.listeners.FavoritoSelectedCallback
import api.client.CenterDialogRunnable
import retail.ui.RowActionClickListener
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.SelviRaModel

/** Lista de recargas favoritas com ações de selecionar, editar e remover. */
class FavoriteRechargeAdapter(
    val mContexto: BaseActivity,
    var mListaFavoritos: ArrayList<SelviRaModel>,
    val onEditListener: FavoritoSelectedCallback
) : RecyclerView.Adapter<FavoriteRechargeAdapter.FavoriteViewHolder>() {

    /**
     * Holds the three views found in onCreateViewHolder so they can be reused on every rebind.
     */
    class FavoriteViewHolder(val binding: ImageTextBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        val currentItem = this.mListaFavoritos[position]
        val binding = holder.binding
        binding.titleText.text = currentItem.name
        /**
         * For example, ddd "11" and phone "987654321" give "(11) 98765-4321". A phone shorter than
         * 9 characters throws StringIndexOutOfBoundsException, and characters past index 9 are not
         * shown. A null phone skips both substrings, and append writes "null".
         */
        binding.subtitleText.text = StringBuilder().apply {
            append("(")
            append(currentItem.ddd)
            append(") ")
            append(currentItem.phone?.substring(0, 5))
            append("-")
            append(currentItem.phone?.substring(5, 9))
        }.toString()
        /**
         * Captures the item bound here, so the callback gets the model object rather than a
         * position.
         */
        holder.itemView.setOnClickListener {
            this@FavoriteRechargeAdapter.onEditListener.invoke(currentItem)
        }
        /**
         * Save and delete look the favourite up by value, as rows move on a removal without
         * being bound again.
         */
        // The edit sheet is RowActionClickListener's favourite branch (type 2).
        binding.imageView.setOnClickListener(RowActionClickListener(this, position, 2, currentItem))
    }

    companion object {
        /**
         * Posting to the main Looper lets this run from a network callback thread. The dialog has
         * an empty title, and its button runs EmptyClickAction, so it only closes.
         */
        fun showSaveError(adapter: FavoriteRechargeAdapter) {
            // ícone do alerta de erro
            val id = 2131230986
            val message = adapter.mContexto.getString(R.string.editar_fav_recarga_alert_erro_salvar)
            val button = adapter.mContexto.getString(R.string.btnOk)
            val handler = Handler(Looper.getMainLooper())
            handler.post(
                CenterDialogRunnable(
                    adapter.mContexto,
                    id,
                    "",
                    message,
                    button,
                    false,
                    EmptyClickAction
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val inflater = LayoutInflater.from(this.mContexto)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val root = inflater.inflate(
            R.layout.recarga_dados_favorito_item,
            parent,
            false
        ) as ConstraintLayout
        // insertId always holds the ID being looked up, so the exception names the first view that
        // is missing.
        var insertId = R.id.ivEditarFavoritoRecarga
        val edit = root.findViewById<AppCompatImageView>(R.id.ivEditarFavoritoRecarga)
        if (edit != null) {
            insertId = R.id.tvNomeFavoritoRecarga
            val subtitle = root.findViewById<TextView>(R.id.tvNomeFavoritoRecarga)
            if (subtitle != null) {
                insertId = R.id.tvNumeroFavoritoRecarga
                val title = root.findViewById<TextView>(R.id.tvNumeroFavoritoRecarga)
                if (title != null) {
                    val binding = ImageTextBinding(
                        root,
                        edit,
                        subtitle,
                        title,
                        1
                    )
                    return FavoriteViewHolder(binding)
                }
            }
        }
        // Reached only when one of the three views is missing from the layout.
        throw NullPointerException(
            "Missing required view with ID: "
                .plus(root.resources.getResourceName(insertId))
        )
    }

    override fun getItemCount(): Int {
        return this.mListaFavoritos.size
    }
}
