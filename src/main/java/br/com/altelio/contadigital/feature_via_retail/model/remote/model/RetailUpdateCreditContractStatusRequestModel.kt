/*
 * Describes a credit contract status update, and Gson writes each field under its annotated
 * capitalized key.
 */
package br.com.altelio.contadigital.feature_via_retail.model.remote.model

import com.google.gson.annotations.SerializedName

data class RetailUpdateCreditContractStatusRequestModel(
    @SerializedName("Contract")
    val contract: Int,
    @SerializedName("StoreCode")
    val storeCode: Int,
    @SerializedName("Status")
    val status: String,
    @SerializedName("QuestionAlternativeId")
    val questionAlternativeId: Int?
)
