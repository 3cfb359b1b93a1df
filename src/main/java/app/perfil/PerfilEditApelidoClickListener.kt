/*
 * Handles the two clicks of the nickname screen, chosen by action. Action 0 animates the
 * constraints between the container view and the scroll view and reports to
 * ApelidoTransitionCallback. Any other action hides the keyboard and patches the account with just
 * the typed nick, routing the reply to the activity's success or error callback.
 */
package app.perfil

import android.view.View
import br.com.altelio.contadigital.model.response.DadosContaModel
import br.com.altelio.contadigital.ui.home.perfil.apelido.PerfilEditApelidoActivity
import api.client.DeviceUtils
import api.client.TransitionUtils
import api.AccountApiClient

// action selects which click of the nickname screen is handled
class PerfilEditApelidoClickListener(
    private val activity: PerfilEditApelidoActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
	    when( this.action ) {
	        0 -> {
				var thisActivity = activity
				var containerId = activity.binding.containerView.id
				var id = activity.binding.scrollView.id
				TransitionUtils.animateConstraints(
					thisActivity,
					containerId,
					id,
					PerfilEditApelidoActivity.ApelidoTransitionCallback(activity),
					false)
			}

	        else -> {
				DeviceUtils.hideKeyboard( activity )
				// The same model instance that is sent is also handed to the success callback.
				var dadosDaConta = DadosContaModel()
				dadosDaConta.nick = activity.binding.inputField.text.toString()
				var accountApiClient = AccountApiClient( activity )
				accountApiClient.patchAccountData(
				    dadosDaConta,
				    PerfilEditApelidoActivity.ApelidoSuccessCallback(
				        dadosDaConta,
				        activity ),
				    PerfilEditApelidoActivity.ApelidoErrorCallback(activity),
				    true
				)
	        }
		}
    }
}
