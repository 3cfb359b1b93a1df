/*
 * Click handler for the postal-code entry screen. Mode 0 plays a constraint transition. Any other
 * mode sends the typed code to AddressLookupClient.fetchAddressByCep, with OpenAddressFormAction
 * as the success callback and CepErrorHandler as the failure callback.
 */
package address

import android.view.View
import android.widget.Toast
import api.AddressLookupClient
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoActivity
import api.client.TransitionUtils

class CepClickListener(activity: PerfilEditEnderecoActivity, private val mode: Int) :
    View.OnClickListener {

    private val activity = activity

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    R.id.clMainLayoutEnderecoCEP,
                    R.id.clMainCardBodyEnderecoCEP,
                    PerfilEditEnderecoActivity.TransitionCallback(activity),
                    false
                )
                return
            }

            else -> {
                // The text is passed as typed, with no trimming or format check before the lookup.
                val cep = activity.binding.inputField.text.toString()
                // The catch only covers exceptions thrown while the client is built or the request
                // is started. Later failures are meant to reach CepErrorHandler, and both paths
                // show the same invalid-code toast.
                try {
                    val client = AddressLookupClient(activity)
                    client.fetchAddressByCep(
                        cep,
                        OpenAddressFormAction(activity, cep),
                        CepErrorHandler(activity)
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.cep_invalido_txt4),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
