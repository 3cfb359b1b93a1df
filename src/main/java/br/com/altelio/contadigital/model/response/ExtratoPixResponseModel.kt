/*
 * Gson fills this Pix statement entry from JSON. Most keyed properties have private setters, so
 * code outside the class can only read them. The unannotated fields hold screen-side values and
 * are still matched by Gson under their field names. The lowercase aliases at the end forward to
 * those fields.
 */
package br.com.altelio.contadigital.model.response

import br.com.altelio.contadigital.enums.DocumentType

import com.google.gson.annotations.SerializedName

class ExtratoPixResponseModel {

    /**
     * Because it is lateinit, reading it throws UninitializedPropertyAccessException if the JSON
     * lacked this key.
     */
    @SerializedName(value = "beneficiaryDocument")
    lateinit var beneficiaryDocument: String
        private set

    /**
     * Unlike enableCashBack, its setter is public, so callers can change it after parsing.
     */
    @SerializedName(value = "enableCancel") var enableCancel = false

    @SerializedName(value = "enableCashBack")
    var enableCashBack = false
        private set

    @SerializedName(value = "endToEnd")
    lateinit var endToEnd: String
        private set

    @SerializedName(value = "freeField") var freeField: String? = null

    @SerializedName(value = "institution")
    lateinit var institution: String
        private set

    @SerializedName(value = "launchInstitutionName")
    private lateinit var launchInstitutionName: String

    @SerializedName(value = "movementDate")
    lateinit var movementDate: String
        private set

    @SerializedName(value = "name")
    lateinit var name: String
        private set

    @SerializedName(value = "nature")
    lateinit var nature: String
        private set

    @SerializedName(value = "originMovement")
    lateinit var originMovement: String
        private set

    @SerializedName(value = "payingDocument")
    lateinit var payingDocument: String
        private set

    /**
     * A missing key leaves the 0f default, which cannot be told apart from a real zero amount.
     */
    @SerializedName(value = "returnAmount")
    var returnAmount = 0f
        private set

    @SerializedName(value = "shareStatement")
    var shareStatement = false
        private set

    @SerializedName(value = "transactionId")
    lateinit var transactionId: String
        private set

    @SerializedName(value = "transactionPurpose")
    private lateinit var transactionPurpose: String

    @SerializedName(value = "typeStatement")
    var typeStatement = 0
        private set

    @SerializedName(value = "value") var value = 0f

    lateinit var documentType: DocumentType
    var exibir_data = false
    var OriginalEndToEnd: String? = null
    var OriginalFreeField: String? = null
    var OriginalValue = 0f
    private var RValue = 0f

    // The statement screens' names for the fields above.
    var exibirData get() = exibir_data; set(value) { exibir_data = value }
    var originalEndToEnd @JvmName("originalEndToEndGet") get() = OriginalEndToEnd; @JvmName("originalEndToEndSet") set(value) { OriginalEndToEnd = value }
    var originalFreeField @JvmName("originalFreeFieldGet") get() = OriginalFreeField; @JvmName("originalFreeFieldSet") set(value) { OriginalFreeField = value }
    var originalValue @JvmName("originalValueGet") get() = OriginalValue; @JvmName("originalValueSet") set(value) { OriginalValue = value }
}
