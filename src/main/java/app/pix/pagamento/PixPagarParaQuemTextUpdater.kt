/*
 * When invoked, shows the given document text in the activity's document label, masked by
 * FormatUtils.maskDocument.
 */
package app.pix.pagamento

import br.com.altelio.contadigital.ui.pix.pagamento.PixPagarParaQuemActivity

import api.client.FormatUtils

class PixPagarParaQuemTextUpdater(private val activity: PixPagarParaQuemActivity, private val text: String) :
    Function0<Unit> {
    override fun invoke() {
        activity.binding.tvDocumento.text = FormatUtils.maskDocument(text)
    }
}
