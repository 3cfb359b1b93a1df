/*
 * Top-level response body; the config sits under "remote_configs" and may be null.
 */
package co.galtalor.sdk.configs.data.response

import com.google.gson.annotations.SerializedName

data class RemoteConfigResponsePayload(
        @SerializedName("remote_configs")
        var remoteConfig: RemoteConfig?
)
