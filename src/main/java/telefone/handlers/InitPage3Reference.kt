/*
 * Wraps the activity's initPage3 as a no-argument function to pass as a callback.
 */
package telefone.handlers

import br.com.altelio.contadigital.ui.home.perfil.telefone.PerfilEditTelefoneActivity

class InitPage3Reference(private val receiver: PerfilEditTelefoneActivity) : Function0<Unit> {
    override fun invoke() {
        receiver.initPage3()
    }
}
