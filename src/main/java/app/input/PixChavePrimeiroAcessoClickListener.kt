/*
 * Click listener for the Pix first-access intro, whose mode sets how the activity's mAdapterPix
 * moves: mode 0 calls advance(1), mode 1 calls PixKeyIntroAdapter.goBack, and any other mode calls
 * advance(3).
 */
package app.input

import animation.PixKeyIntroAdapter
import android.view.View
import br.com.altelio.contadigital.ui.pix.chave.PixChavePrimeiroAcessoActivity

class PixChavePrimeiroAcessoClickListener(
    val activity: PixChavePrimeiroAcessoActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.mAdapterPix.advance(1)
            }
            1 -> {
                PixKeyIntroAdapter.goBack(activity.mAdapterPix)
            }
            else -> {
                activity.mAdapterPix.advance(3)
            }
        }
    }
}
