/*
 * Handles the buttons of Cartao2ViaDialog. solicitarCartao opens CancelCardDialog carrying the
 * parent's message as card id, then dismisses the parent. voltar, like any other code, only
 * dismisses it.
 */
package ui.dialog

import android.view.View

class SecondCardClickListener(private val parentUIObject : Cartao2ViaDialog, private val clickType: Int) :
    View.OnClickListener {
    companion object {
        const val solicitarCartao = 0
        const val voltar = 1
    }

    override fun onClick(view: View?) {

        when (clickType) {

            solicitarCartao -> {
                val cancelcardfragment = CancelCardDialog()
                cancelcardfragment.cardId =  parentUIObject.message
                cancelcardfragment.show(
                    parentUIObject.activity?.supportFragmentManager!!, ""
                )
                parentUIObject.dismiss()
            }

            else -> {
                parentUIObject.dismiss()
            }

        }
    }
}
