/*
 * Request body that nests the Filters under the nullable "filters" key.
 */
package co.galtalor.sdk.configs.data.request

import com.google.gson.annotations.SerializedName

data class RemoteConfigRequestPayload(
        @SerializedName("filters")
        val filters: Filters?
)
