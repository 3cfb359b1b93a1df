/*
 * Fills the profile screen of HomePerfilActivity from one DadosContaModel. It stores the model and
 * the computed initials on the activity, then writes the name, e-mail, nickname, formatted phone
 * and two formatted addresses into the profile binding. After AccountDataCopier is built from the
 * model, it reads ApiClient.accountData to show either the decoded photo or the initials.
 * PerfilOptionClickListener later reads the dadosConta set here when building its edit intents.
 */
package app.perfil

import android.util.Base64

import br.com.altelio.contadigital.model.response.DadosContaModel
import br.com.altelio.contadigital.ui.home.perfil.HomePerfilActivity

import com.bumptech.glide.Glide

import com.bumptech.glide.request.RequestOptions

import api.ApiClient

import app.home2.AccountDataCopier

import util.MaskUtils

class AccountDataBinder(
    private val activity: HomePerfilActivity
) : (DadosContaModel) -> Unit {
    override fun invoke(model: DadosContaModel) {
        activity.dadosConta = model
        val alName = model.name
        if (alName?.isNotEmpty() == true) {
            // Initials from the first and the last word of the name
            val alNameSplit = model.name?.trim()?.split(" ")
            // Example: "  Ana Maria Souza " trims and splits to [Ana, Maria, Souza], giving "AS".
            // A one-word name such as "Ana" gives "AA", because its first and last word are the
            // same.
            activity.initials =
                alNameSplit!![0].take(1) + alNameSplit[alNameSplit.size - 1].take(1)
        }

        activity.binding.profileBinding.nameText.text = model.name
        activity.binding.profileBinding.emailText.text = model.mail
        activity.binding.profileBinding.nicknameText.text = model.nick
        val value = model.phone
        // A missing value or the exact lowercase text "null" shows " -". Otherwise the value is
        // cut at positions 2 and 7, which needs at least seven characters: "11987654321" becomes
        // "(11) 98765  4321", with two spaces before the last part.
        activity.binding.profileBinding.phoneText.text =
            if (value.isNullOrEmpty() ||
                value.equals("null", false)
            ) " -" else "(" + value?.substring(0, 2) + ") " + value?.substring(2, 7) + "  " + value?.substring(
                7
            )
        // The address is shown only when both street and neighborhood are non-empty, and
        // postalCode must then be non-null. A null number or state is printed as the text "null"
        // by the string concatenation.
        if (model.homeAddress?.street?.isNotEmpty() == true &&
            model.homeAddress?.neighborhood?.isNotEmpty() == true) {
            val value2 = MaskUtils.applyMask("#####-###",
                model.homeAddress!!.postalCode!!)
            activity.binding.profileBinding.homeAddressText.text =
                model.homeAddress?.street + ", " + model.homeAddress?.number + "\n" +
                        model.homeAddress?.neighborhood + "-" + model.homeAddress?.state + " | " + value2
        } else {
            activity.binding.profileBinding.homeAddressText.text = " -"
        }

        // Same rule and layout as the home address, applied to the mailing address.
        if (model.mailingAddress?.street?.isNotEmpty() == true &&
            model.mailingAddress?.neighborhood?.isNotEmpty() == true) {
            val value3 = MaskUtils.applyMask("#####-###",
                model.mailingAddress!!.postalCode!!)
            activity.binding.profileBinding.mailingAddressText.text =
                model.mailingAddress?.street + ", " + model.mailingAddress?.number + "\n" +
                        model.mailingAddress?.neighborhood + "-" + model.mailingAddress?.state + " | " + value3
        } else {
            activity.binding.profileBinding.mailingAddressText.text = " -"
        }

        // The account data the app keeps takes the bank's (what the user changed, and the profile
        // photo, which comes as Base64; without it the initials are shown)
        AccountDataCopier(model)
        if (ApiClient.accountData?.fileContent != null) {
            // Flag 0 is Base64.DEFAULT. The decoded bytes go straight to Glide, which crops them
            // to a circle.
            val imageBytes = Base64.decode(ApiClient.accountData?.fileContent, 0)
            Glide.with(activity)
                .load(imageBytes)
                .apply(
                    RequestOptions().circleCrop()
                ).into(activity.binding.profileBinding.photo)
            // Clearing the background leaves only the loaded image in the view.
            activity.binding.profileBinding.photo.background = null

        } else if (ApiClient.accountData?.fileContent.isNullOrEmpty()) {
            activity.binding.profileBinding.initialsText.text = activity.initials
        }
    }
}
