/*
 * Success callback for the postal-code lookup that pre-fills the address form from the returned
 * model. It stores the data on activity.endereco and then reads street, neighborhood, city and
 * state back through currentModel(). Each field found is written into its input and sets the
 * matching activity flag; each field missing is left enabled for the user to type. It ends with
 * activity.refreshFields().
 */
package address

import android.widget.EditText
import br.com.altelio.contadigital.model.response.EnderecoContaModel
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoPreencherActivity

class AddressFormFillAction(activity: PerfilEditEnderecoPreencherActivity) :
    Function1<EnderecoContaModel, Unit> {

    private val activity = activity

    override fun invoke(data: EnderecoContaModel) {
        activity.endereco = data
        val logradouro = activity.currentModel().street
        val bairro = activity.currentModel().neighborhood
        val cidade = activity.currentModel().city
        val estado = activity.currentModel().state

        // A null or empty street enables the street input and moves focus to it, so the user
        // starts there.
        if (logradouro.isNullOrEmpty()){
            (activity.binding.endCorrespTitleText as EditText).isEnabled = true
            (activity.binding.endCorrespTitleText as EditText).requestFocus()
        } else {
            (activity.binding.endCorrespTitleText as EditText).setText(logradouro)
            activity.streetFilled = true
        }
        if (bairro.isNullOrEmpty()){
            (activity.binding.changePhotoButton as EditText).isEnabled = true
        } else {
            (activity.binding.changePhotoButton as EditText).setText(bairro)
            activity.neighborhoodFilled = true
        }
        if (cidade.isNullOrEmpty()){
            (activity.binding.emailTitleText as EditText).isEnabled = true
        } else {
            (activity.binding.emailTitleText as EditText).setText("$cidade/$estado")
            activity.cityFilled = true
        }

        // Runs after all three fields and their flags are set, so the refresh sees the final
        // state.
        activity.refreshFields()
    }
}
