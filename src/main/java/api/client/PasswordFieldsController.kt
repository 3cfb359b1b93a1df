/*
 * Drives a six-box password entry. Each box gets a watcher that moves focus forward and
 * revalidates, and the confirm button is enabled only when the six boxes together hold at least
 * six characters. btConfirmar and etSenha1 through etSenha6 must all be assigned before any box
 * receives text. Every non-empty edit calls validatePassword, which reads all six boxes and
 * restyles the button.
 */
package api.client

import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.loan.ui.LoanKeyListener
import br.com.altelio.contadigital.R

class PasswordFieldsController(val mContext: AppCompatActivity) {
    lateinit var btConfirmar: Button
    lateinit var mButtonContinuarDrawable: GradientDrawable

    lateinit var etSenha1: EditText
    lateinit var etSenha2: EditText
    lateinit var etSenha3: EditText
    lateinit var etSenha4: EditText
    lateinit var etSenha5: EditText
    lateinit var etSenha6: EditText


    fun setConfirmEnabled(enabled: Boolean) {
        // A fresh drawable is loaded on every call, and mutate() gives it its own state, so
        // setting its color does not recolor other views that use the same resource.
        val drawableResource = ContextCompat.getDrawable(this.mContext, R.drawable.rounded_button_stroke_emprestimo_azul)!!
        val mutateDrawable = drawableResource.mutate()
        // The cast requires the resource to be a GradientDrawable; any other drawable type throws
        // ClassCastException.
        mButtonContinuarDrawable = mutateDrawable as GradientDrawable
        this.btConfirmar.setBackground(this.mButtonContinuarDrawable)
        if (enabled) {
            btConfirmar.setEnabled(true)
            btConfirmar.setClickable(true)
            mButtonContinuarDrawable.setColor(ContextCompat.getColor(this.mContext, R.color.buttonColorEmprestimo))
            btConfirmar.setTextColor(ContextCompat.getColor(this.mContext, R.color.colorWhite))
        } else {
            btConfirmar.setEnabled(false)
            btConfirmar.setClickable(false)
            mButtonContinuarDrawable.setColor(ContextCompat.getColor(this.mContext, R.color.disabledButtonBackground))
            btConfirmar.setTextColor(ContextCompat.getColor(this.mContext, R.color.colorTimer))
        }
    }

    fun bindPasswordField(editText: EditText, nextEditText: EditText?, previousEditText: EditText?) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Only non-empty text acts here; clearing a box neither moves focus nor re-runs
                // validation from this watcher.
                if (charSequence.toString().isNotEmpty()) {
                    // Move on to the next digit field, or hide the keyboard after the last one
                    if (nextEditText != null) {
                        nextEditText.requestFocus()
                    } else {
                        // The last box has no next field, so filling it closes the keyboard
                        // instead of moving focus.
                        DeviceUtils.hideKeyboard(this@PasswordFieldsController.mContext)
                    }
                    this@PasswordFieldsController.validatePassword()
                }
            }
        })
        // Back-key handling is delegated to LoanKeyListener with the previous field; the first box,
        // which has none, goes back to itself.
        editText.setOnKeyListener(LoanKeyListener(editText, this, previousEditText ?: editText, 2))
    }

    fun validatePassword() {
        val textView = mContext.findViewById<TextView>(R.id.tvErro)
        // The error text is reset on every call and then shown or hidden below. The null checks
        // let this run in a layout without tvErro.
        textView?.setText(mContext.getString(R.string.dci_txt4))

        val text = etSenha1.getText()
        val text2 = etSenha2.getText()
        val text3 = etSenha3.getText()
        val text4 = etSenha4.getText()
        val text5 = etSenha5.getText()
        val text6 = etSenha6.getText()

        // The confirm button is enabled only once all six digits are filled in
        val concatenated = text.toString() + text2.toString() + text3.toString() + text4.toString() + text5.toString() + text6.toString()
        // For example, boxes holding 1, 2, 3, 4, 5 and an empty sixth join to length 5, so the
        // button stays disabled and the error shows; a sixth digit makes the length 6 and enables
        // the button.
        if (concatenated.isNotEmpty() && concatenated.length >= 6) {
            setConfirmEnabled(true)
            if (textView != null) {
                // INVISIBLE keeps the layout space of the error text.
                textView.setVisibility(View.INVISIBLE)
            }
        } else {
            setConfirmEnabled(false)
            if (textView != null) {
                textView.setVisibility(View.VISIBLE)
            }
        }
    }
}
