/*
 * Holds a nullable Crlv value read from the JSON key "crlv".
 */
package co.galtalor.sdk.configs.data.response

import com.google.gson.annotations.SerializedName

data class Resolution(@SerializedName("crlv") var crlv: Crlv?)
