/*
 * Keeps the continue button of PixDevolver2ValorActivity in step with the amount typed in etValor.
 * After each edit it parses the text, then enables and recolors btContinuar only for a positive
 * amount no larger than the activity's originalValue.
 */
package br.com.altelio.contadigital.ui.pix.devolver

import android.text.Editable
import android.text.TextWatcher
import br.com.altelio.contadigital.R
import androidx.core.content.ContextCompat

class PixDevolver2ValorWatcher(val activity: PixDevolver2ValorActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?): Unit = activity.run {

        val content = binding.etValor.text.toString()

        val value = try {

            content.filter { it.isDigit() }.toDouble().div(100)

        } catch (ex: Exception) {

            0.0

        }.toFloat()

        // An amount equal to originalValue still enables the button.
        if (value == 0.0f || value > originalValue) {
            binding.btContinuar.apply {
                isEnabled = false
                isClickable = false

                strokeBackground?.setColor(ContextCompat.getColor(this@run, R.color.disabledButtonBackground))
                setTextColor(ContextCompat.getColor(this@run, R.color.colorTimer))
            }
        } else {
            binding.btContinuar.apply {
                isEnabled = true
                isClickable = true

                strokeBackground?.setColor(ContextCompat.getColor(this@run, R.color.buttonColorEmprestimo))
                setTextColor(ContextCompat.getColor(this@run, R.color.colorWhite))
            }
        }

    }

}
