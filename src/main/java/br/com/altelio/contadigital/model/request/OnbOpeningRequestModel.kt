/*
 * Onboarding account-opening body. Every field is a mutable property with a default, so callers
 * create an empty instance and then assign values. terms stays null until an
 * OnbOpeningTermsRequestModel is set.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.SerializedName

class OnbOpeningRequestModel {

    @SerializedName("name")
    var name: String? = ""

    @SerializedName("cpf")
    var cpf: String = ""

    @SerializedName("birthDate")
    var birthDate: String = ""

    @SerializedName("terms")
    var terms: OnbOpeningTermsRequestModel? = null

    @SerializedName("profession")
    var profession: String? = ""

    /**
     * It is typed as Number, so whole or decimal incomes both fit.
     */
    @SerializedName("income")
    var income: Number = 0

    @SerializedName("email")
    var email: String? = ""

    @SerializedName("gender")
    var gender: Int = 0

    @SerializedName("maritalStatus")
    var maritalStatus: Int = 0

}
