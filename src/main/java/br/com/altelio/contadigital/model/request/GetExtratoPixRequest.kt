/*
 * Query body for a Pix statement. The launch and period enums and an optional periodInDays are set
 * at construction. initialDate and finalDate start null and change only when a caller assigns
 * them.
 */
package br.com.altelio.contadigital.model.request

import br.com.altelio.contadigital.enums.PixStatementLaunchEnum
import br.com.altelio.contadigital.enums.PixStatementPeriodEnum
import com.google.gson.annotations.SerializedName

class GetExtratoPixRequest(
    @SerializedName("launch")
    var pixStatementLaunch: PixStatementLaunchEnum,
    @SerializedName("period")
    var period: PixStatementPeriodEnum,
    @SerializedName("periodInDays")
    var periodInDays: Int?
) {

    /**
     * The type does not fix a date format, so the caller must supply a string the server accepts.
     */
    @SerializedName("initialDate")
    var initialDate: String? = null

    @SerializedName("finalDate")
    var finalDate: String? = null
}
