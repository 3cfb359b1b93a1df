/*
 * Closing action that clears the current task's activity stack and returns the user to the profile
 * home screen.
 */
package address

import android.content.Intent
import br.com.altelio.contadigital.ui.home.perfil.HomePerfilActivity
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoSenhaActivity

class NavigateHomeProfileAction(activity: PerfilEditEnderecoSenhaActivity) :
    Function0<Unit> {

    val activity = activity

    override fun invoke() {
        // finishAffinity closes this activity and those below it with the same affinity. The
        // activity can still start the next one from here.
        activity.finishAffinity()
        activity.startActivity(
            Intent(activity, HomePerfilActivity::class.java)
        )
    }
}
