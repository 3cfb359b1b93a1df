/*
 * Click listener for a bottom sheet on the Pix key password screen. Every mode dismisses the sheet
 * and then asks a new PixKeyLoader to loadPixKeys.
 */
package app.input

import android.view.View
import br.com.altelio.contadigital.ui.pix.chave.PixChave3Senha
import com.google.android.material.bottomsheet.BottomSheetDialog

class PixChaveSenhaClickListener(
    val dialog: BottomSheetDialog,
    val senha: PixChave3Senha,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Mode 0 passes the screen's current key; modes 1 and above pass null.
                dialog.dismiss()
                PixKeyLoader(senha).loadPixKeys(senha.key)
            }
            1 -> {
                dialog.dismiss()
                PixKeyLoader(senha).loadPixKeys(null)
            }
            else -> {
                dialog.dismiss()
                PixKeyLoader(senha).loadPixKeys(null)
            }
        }
    }
}
