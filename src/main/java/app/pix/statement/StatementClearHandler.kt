/*
 * When invoked, removes the adapter from the screen's statement list, so the list shows no rows.
 */
package app.pix.statement

import br.com.altelio.contadigital.ui.pix.extrato.DaldaRixActivity

class StatementClearHandler(private val activity: DaldaRixActivity) : () -> Unit {

    override fun invoke() {
        this.activity.binding.extractList.adapter = null
    }
}
