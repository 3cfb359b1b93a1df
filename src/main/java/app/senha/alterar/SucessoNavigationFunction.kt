/*
 * Success callback of the password change that opens AlterarSenhaSucessoActivity. SenhaTipo is
 * TRANSACTION when passwordType is 1 and ACCESS for any other value.
 */
package app.senha.alterar

import android.content.Intent

import br.com.altelio.contadigital.enums.PasswordTypeEnum
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaNovaSenhaActivity
import br.com.altelio.contadigital.ui.home.perfil.senhas.alterar.AlterarSenhaSucessoActivity

class SucessoNavigationFunction(
        private val activity: AlterarSenhaNovaSenhaActivity) : (Any) -> Unit {
    override fun invoke(data: Any) {
        val intent = Intent(activity, AlterarSenhaSucessoActivity::class.java)
        if(activity.passwordType == 1) {
            intent.putExtra("SenhaTipo", PasswordTypeEnum.TRANSACTION.value)
        }
        else {
            intent.putExtra("SenhaTipo", PasswordTypeEnum.ACCESS.value)
        }
        activity.startActivity(intent)
    }
}
