/*
 * Click handler for TipoContaFavoritosActivity selected by an action code: 0 closes with a
 * transition, and any other value opens ConferenciaFavoritoActivity with the favorite data
 * gathered so far. Code 1 marks the account as CORRENTE, and any other value marks it as POUPANCA.
 */
package app.favoritos.listeners

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.enums.TipoContaEnum
import br.com.altelio.contadigital.ui.favoritos.ConferenciaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.TipoContaFavoritosActivity
import com.google.gson.Gson

/**
 * OnClickListener do TipoContaFavoritosActivity.
 * (0) volta, (1) navega para ConferenciaFavoritoActivity
 * com tipoConta=CORRENTE, demais com tipoConta=POUPANCA.
 */
class TipoContaFavoritosClickListener(
    val activity: TipoContaFavoritosActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finishWithTransition()
            1 -> {
                val intent = Intent(activity, ConferenciaFavoritoActivity::class.java)
                // favoritosRequest is serialized by Gson into a JSON string under
                // "mFavoritoDados", so the review screen has to parse it back into the same
                // request type.
                intent.putExtra("mFavoritoDados", Gson().toJson(activity.favoritosRequest))
                intent.putExtra("tipoPessoa", activity.tipoPessoa)
                intent.putExtra("tipoConta", TipoContaEnum.CORRENTE)
                intent.putExtra("tipoFavorito", activity.tipoFavorito)
                activity.startActivity(intent)
            }
            else -> {
                // Apart from tipoConta, this branch builds the same intent as the CORRENTE branch.
                val intent = Intent(activity, ConferenciaFavoritoActivity::class.java)
                intent.putExtra("mFavoritoDados", Gson().toJson(activity.favoritosRequest))
                intent.putExtra("tipoPessoa", activity.tipoPessoa)
                intent.putExtra("tipoConta", TipoContaEnum.POUPANCA)
                intent.putExtra("tipoFavorito", activity.tipoFavorito)
                activity.startActivity(intent)
            }
        }
    }
}
