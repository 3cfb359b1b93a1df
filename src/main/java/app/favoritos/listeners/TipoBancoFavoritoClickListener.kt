/*
 * Click handler for TipoBancoFavoritoActivity selected by an action code: 0 closes with a
 * transition, 1 opens CadastroContaSemearFavoritoActivity, and any other value opens
 * ParaQuemFavoritoActivity.
 */
package app.favoritos.listeners

import android.content.Intent
import android.view.View
import br.com.altelio.contadigital.enums.TipoBancoEnum
import br.com.altelio.contadigital.ui.favoritos.CadastroContaSemearFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.ParaQuemFavoritoActivity
import br.com.altelio.contadigital.ui.favoritos.TipoBancoFavoritoActivity

/**
 * OnClickListener do TipoBancoFavoritoActivity.
 * (0) volta, (1) navega para o cadastro de conta do mesmo banco,
 * demais navegam para ParaQuemFavoritoActivity
 * com tipoBanco = OUTROS.
 */
class TipoBancoFavoritoClickListener(
    val activity: TipoBancoFavoritoActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.finishWithTransition()
            1 -> {
                // This branch sends only tipoFavorito; no tipoBanco extra is attached.
                val intent = Intent(activity, CadastroContaSemearFavoritoActivity::class.java)
                intent.putExtra("tipoFavorito", activity.tipoFavorito)
                activity.startActivity(intent)
            }
            else -> {
                val intent = Intent(activity, ParaQuemFavoritoActivity::class.java)
                intent.putExtra("tipoFavorito", activity.tipoFavorito)
                // tipoBanco is fixed to OUTROS for ParaQuemFavoritoActivity, whose click listener
                // passes its tipoBanco on to CadastroContaFavoritoActivity.
                intent.putExtra("tipoBanco", TipoBancoEnum.OUTROS)
                activity.startActivity(intent)
            }
        }
    }
}
