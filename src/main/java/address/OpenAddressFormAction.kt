/*
 * Lookup success callback that opens the address fill-in form. It passes the typed postal code,
 * the entry screen's typeEnd value and the looked-up address serialized with Gson.
 */
package address

import android.content.Intent
import br.com.altelio.contadigital.model.response.EnderecoContaModel
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoActivity
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoPreencherActivity
import com.google.gson.Gson

class OpenAddressFormAction(activity: PerfilEditEnderecoActivity, private val cep: String) :
    Function1<EnderecoContaModel, Unit> {

    private val activity = activity

    override fun invoke(data: EnderecoContaModel) {
        val intent = Intent(activity, PerfilEditEnderecoPreencherActivity::class.java)
        // The code stored under "cep" is the one the user entered, not a value taken from the
        // response.
        intent.putExtra("cep", cep)
        intent.putExtra("TypeEnd", activity.typeEnd)
        // The model is sent as a JSON string under "endereco", so the receiving screen must
        // deserialize it with a matching model.
        intent.putExtra("endereco", Gson().toJson(data))
        activity.startActivity(intent)
    }
}
