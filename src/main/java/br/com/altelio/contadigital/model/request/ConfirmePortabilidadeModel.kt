/*
 * Request body for a claim confirmation. The constructor copies its four arguments into private
 * fields, and Gson writes them under keys that match the field names. claimId and
 * autbankEncryptionToken may be null.
 */
package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.SerializedName

class ConfirmePortabilidadeModel(autbankMapId:Int,transactionalPassword: String,claimId: String?,autbankEncryptionToken: String?) {
    @SerializedName("transactionalPassword")
    private var transactionalPassword: String = transactionalPassword

    @SerializedName("claimId")
    private var claimId: String? = claimId

    @SerializedName("autbankMapId")
    private var autbankMapId: Int = autbankMapId

    @SerializedName("autbankEncryptionToken")
    private var autbankEncryptionToken: String? = autbankEncryptionToken
}
