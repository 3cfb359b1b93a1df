/*
 * No-argument callback that fills the activity's tvCpfCnpj field with FormatUtils' masked form of
 * the document string captured at construction.
 */
package app.transfer.receipt

import br.com.altelio.contadigital.ui.transferencias.TransferenciaComprovanteActivity
import api.client.FormatUtils

class FormattedTextSetter(private val activity: TransferenciaComprovanteActivity, private val faroredDocument: String) :
    () -> Unit {
    override fun invoke() {
        activity.binding.tvCpfCnpj.text = FormatUtils.DocumentUtils.maskDocument(faroredDocument)
    }
}
