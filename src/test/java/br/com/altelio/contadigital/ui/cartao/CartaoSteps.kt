package br.com.altelio.contadigital.ui.cartao

import android.view.View
import android.widget.EditText
import android.widget.TextView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.topDialog
import br.com.altelio.contadigital.ui.waitFor
import host.Device
import host.click
import host.reach
import host.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** Clicks the view [id] of the dialog in front, once it shows with a size a finger can tap. */
internal fun Device.clickDialogView(id: Int) {
    assertTrue(runUntil { topDialog()?.findViewById<View>(id)?.let { it.isShown && it.width > 0 && it.height > 0 } == true })
    tap(topDialog()!!.findViewById<View>(id))
}

/** Types the card's 4-digit [password] in the password dialog and confirms it. */
internal fun Device.typeCardPassword(password: String) {
    assertTrue(runUntil { topDialog()?.findViewById<EditText>(R.id.etSenha) != null })
    reach(topDialog()!!.findViewById<EditText>(R.id.etSenha)).setText(password)
    clickDialogView(R.id.btConfirmar)
}

/**
 * From the card home, asks to cancel the card (through the second copy's row and dialog when
 * [secondCopy]), picks the first reason and confirms it, up to the card password.
 */
internal fun Device.cancelWithFirstReason(secondCopy: Boolean = false) {
    if (secondCopy) {
        assertEquals("Segunda via", screen!!.findViewById<TextView>(R.id.divider21).text.toString())
        click(R.id.divider21)
        clickDialogView(R.id.btCancelar)
    } else {
        click(R.id.clCancelamento)
    }
    clickDialogView(R.id.btCancelar)
    val cancelamento = waitFor<CartaoCancelamentoActivity>()
    var row: View? = null
    assertTrue(runUntil { row = cancelamento.binding.containerView.findViewHolderForAdapterPosition(0)?.itemView; row != null })
    tap(row!!)
    click(R.id.btConfirmar)
}

/** Opens the card tile and waits for the card home with its active card. */
internal fun Device.openActiveCard() {
    click(R.id.ivCartao)
    val cartao = waitFor<CartaoSemearActivity>()
    assertTrue(runUntil { cartao.findViewById<View>(R.id.btBloquear).visibility == View.VISIBLE })
}
