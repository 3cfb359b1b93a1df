/*
 * On click, copies the text of controlsView into the activity's field at position, with the
 * variant choosing how the text is cleaned first.
 */
package app.input

import android.view.View
import br.com.altelio.contadigital.ui.pix.chave.PixChave2DadosActivity

class PixChave2DadosClickListener(val activity: PixChave2DadosActivity, private val position: Int, private val variant: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (variant) {
            0 -> {
                val valor: String = activity.binding.controlsView.text.toString()
                // Variants 0 and 1 keep only digits, so "123.456.789-09" becomes "12345678909";
                // empty or digit-free text yields an empty string.
                val valorNumerico = valor.filter { it.isDigit() }
                activity.updateField(position, valorNumerico)
            }
            1 -> {
                val valor: String = activity.binding.controlsView.text.toString()
                val valorNumerico = valor.filter { it.isDigit() }
                activity.updateField(position, valorNumerico)
            }
            2 -> {
                val mail: String = activity.binding.controlsView.text.toString()
                // Variant 2 and any other variant pass the text unchanged.
                activity.updateField(position, mail)
            }
            else -> {
                val chave: String = activity.binding.controlsView.text.toString()
                activity.updateField(position, chave)
            }
        }
    }
}
