/*
 * Builds a success dialog for a saved favourite and posts it to the main thread. Its button closes
 * the activity's task and opens the favourites list for the same favourite type.
 */
package br.com.altelio.contadigital.ui.favoritos

import android.content.Intent
import android.os.Handler
import android.os.Looper
import br.com.altelio.contadigital.R
import api.client.CenterDialogRunnable

class ShowSuccessDialogAction(
    private val activity: FavoritoCadastrarComChaveActivity
) : () -> Unit {
    override fun invoke() {
        val icone = R.mipmap.ic_sucesso
        val titulo = activity.getString(R.string.esqueci_senha_sucesso_novidade_1)
        val mensagem = activity.getString(R.string.cadastro_favorito_sucesso)
        val textoBotao = activity.getString(R.string.btnEntendi)
        // finishAffinity runs before startActivity, so the new list screen is the only one left in
        // the task.
        val acaoBotao: () -> Unit = {
            activity.finishAffinity()
            val intent = Intent(activity, MeusFavoritosActivity::class.java)
            intent.putExtra("tipoFavorito", activity.tipoFavorito)
            activity.startActivity(intent)
        }
        val dialogRunnable = CenterDialogRunnable(
            activity,
            icone,
            titulo,
            mensagem,
            textoBotao,
            false,
            acaoBotao
        )
        // Posting through a main-looper Handler shows the dialog on the UI thread, even when
        // invoke runs on another thread.
        Handler(Looper.getMainLooper()).post(dialogRunnable)
    }
}
