/*
 * Sets the primary document text to the masked form of the Ref's string, read when invoked, so
 * later changes to that Ref are used.
 */
package app.pix

import br.com.altelio.contadigital.ui.pix.pagar_saque_troco.PixSaqueComprovanteActivity
import api.client.FormatUtils
import kotlin.jvm.internal.Ref

class PixComprovanteFallbackSetter(private val activity: PixSaqueComprovanteActivity, 
    private val text: Ref.ObjectRef<String>) : Function0<Unit> {
    override fun invoke() {
        activity.binding.primaryDocumentText.text = FormatUtils.maskDocument(text.element)
    }
}
