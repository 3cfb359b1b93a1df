/*
 * Click handler for ParaQuemFavoritoActivity selected by an action code. Code 0 closes with a
 * transition; 1, 2 and any other value each open CadastroContaFavoritoActivity and differ only in
 * the tipoPessoa extra: PARA_MIM, PARA_OUTRAS_PESSOAS and PARA_UMA_EMPRESA. All three branches
 * forward the screen's tipoFavorito and tipoBanco unchanged.
 */
package app.favoritos.listeners

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.enums.TipoPessoaEnum
import br.com.altelio.contadigital.ui.favoritos.CadastroContaFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.ParaQuemFavoritoActivity

/**
 * OnClickListener da ParaQuemFavoritoActivity. Despacha
 * por ação (0 = volta, 1 = para_mim, 2 = para_outras_pessoas,
 * demais = para_uma_empresa) e navega para
 * CadastroContaFavoritoActivity com o tipo de pessoa apropriado.
 */
class ParaQuemFavoritoClickListener(
    val activity: ParaQuemFavoritoActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finishWithTransition()
            1 -> {
                val intent = Intent(activity, CadastroContaFavoritoActivity::class.java)
                // Extras are keyed "tipoPessoa", "tipoFavorito" and "tipoBanco", and the
                // registration screen has to read the same keys.
                intent.putExtra("tipoPessoa", TipoPessoaEnum.PARA_MIM)
                intent.putExtra("tipoFavorito", activity.tipoFavorito)
                intent.putExtra("tipoBanco", activity.tipoBanco)
                activity.startActivity(intent)
            }
            2 -> {
                val intent = Intent(activity, CadastroContaFavoritoActivity::class.java)
                intent.putExtra("tipoPessoa", TipoPessoaEnum.PARA_OUTRAS_PESSOAS)
                intent.putExtra("tipoFavorito", activity.tipoFavorito)
                intent.putExtra("tipoBanco", activity.tipoBanco)
                activity.startActivity(intent)
            }
            else -> {
                // Any code other than 0, 1 or 2 lands here, so an unexpected value such as 5
                // registers the favorite as PARA_UMA_EMPRESA.
                val intent = Intent(activity, CadastroContaFavoritoActivity::class.java)
                intent.putExtra("tipoPessoa", TipoPessoaEnum.PARA_UMA_EMPRESA)
                intent.putExtra("tipoFavorito", activity.tipoFavorito)
                intent.putExtra("tipoBanco", activity.tipoBanco)
                activity.startActivity(intent)
            }
        }
    }
}
