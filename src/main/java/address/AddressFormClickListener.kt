/*
 * Click handler for the address form screen that either plays a layout transition or saves the
 * typed address and moves on to the password step. With any mode other than 0, it copies the form
 * fields into the model returned by activity.currentModel() and stores that model on
 * activity.dadosConta. It then opens PerfilEditEnderecoSenhaActivity only if street, number,
 * neighborhood, city and state are all non-blank.
 */
package address

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoPreencherActivity
import br.com.altelio.contadigital.ui.home.perfil.endereco.PerfilEditEnderecoSenhaActivity
import com.google.gson.Gson
import api.client.TransitionUtils

/**
 * The mode is fixed when the listener is built: 0 means the transition button and any other value
 * means the save button.
 */
class AddressFormClickListener(activity: PerfilEditEnderecoPreencherActivity, private val mode: Int) :
    View.OnClickListener {

    private val activity = activity

    override fun onClick(v: View) {
        when (mode) {
            // Animates between the button's constraints and the scroll view, passing the
            // activity's TransitionCallback; the early return skips the save path.
            0 -> {
                TransitionUtils.animateConstraints(
                    activity,
                    (activity.binding.editEndResidButton as ConstraintLayout).id,
                    (activity.binding.photoView as NestedScrollView).id,
                    PerfilEditEnderecoPreencherActivity.TransitionCallback(activity),
                    false
                )
                return
            }

            else -> {
                // Each field is assigned through a new currentModel() call, and the values are
                // read back the same way. The values written here reach validation and dadosConta
                // only if currentModel() keeps handing out the same model.
                val enderecoModelo = activity.currentModel()
                enderecoModelo.street =
                    (activity.binding.endCorrespTitleText as EditText).text.toString()
                // The field holds "city/state"; without a separator the whole text goes to both
                if ((activity.binding.emailTitleText as EditText).text.contains("/")) {
                    // Example: "São Paulo/SP" gives city "São Paulo" and state "SP", and "a/b/c"
                    // gives city "a" and state "b" while "c" is dropped. Because the text contains
                    // "/", split always yields at least two parts, so index 1 exists. "Rio/"
                    // yields an empty state and fails the blank check below.
                    val enderecoModelo2 = activity.currentModel()
                    enderecoModelo2.city =
                        (activity.binding.emailTitleText as EditText).text.split("/")[0]
                    val enderecoModelo3 = activity.currentModel()
                    enderecoModelo3.state =
                        (activity.binding.emailTitleText as EditText).text.split("/")[1]
                } else {
                    val enderecoModelo4 = activity.currentModel()
                    enderecoModelo4.city =
                        (activity.binding.emailTitleText as EditText).text.toString()
                    val enderecoModelo5 = activity.currentModel()
                    enderecoModelo5.state =
                        (activity.binding.emailTitleText as EditText).text.toString()
                }
                val enderecoModelo6 = activity.currentModel()
                enderecoModelo6.number =
                    (activity.binding.endResidText as EditText).text.toString()
                val enderecoModelo7 = activity.currentModel()
                enderecoModelo7.complement =
                    (activity.binding.endCorrespText as EditText).text.toString()
                val enderecoModelo8 = activity.currentModel()
                // Complement and reference are stored but are not required by the check below.
                enderecoModelo8.reference =
                    (activity.binding.endResidTitleText as EditText).text.toString()
                val enderecoModelo9 = activity.currentModel()
                enderecoModelo9.neighborhood =
                    (activity.binding.changePhotoButton as EditText).text.toString()

                // The comparison is exact and case-sensitive; any value other than "Residencia"
                // writes the model as the mailing address.
                if (activity.addressType.equals("Residencia")) {
                    // The model is written into dadosConta before validation, so a failed check
                    // still leaves the partial address on the account object.
                    val sharedPersistContainer = activity.dadosConta
                    sharedPersistContainer.homeAddress = activity.currentModel()
                } else {
                    val sharedPersistContainer = activity.dadosConta
                    sharedPersistContainer.maillingAddress = activity.currentModel()
                }

                when {
                    // Every required field is checked with isNullOrBlank, so fields holding only
                    // spaces count as missing.
                    !activity.currentModel().street.isNullOrBlank()
                            && !activity.currentModel().number.isNullOrBlank()
                            && !activity.currentModel().neighborhood.isNullOrBlank()
                            && !activity.currentModel().city.isNullOrBlank()
                            && !activity.currentModel().state.isNullOrBlank() -> {
                        val intent = Intent(activity, PerfilEditEnderecoSenhaActivity::class.java)
                        // The extra "modelo" carries the whole account object as Gson JSON, not
                        // just the edited address.
                        intent.putExtra("modelo", Gson().toJson(activity.dadosConta))
                        activity.startActivity(intent)
                    }
                    else -> {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.home_erro_endereco),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

            }
        }
    }
}
