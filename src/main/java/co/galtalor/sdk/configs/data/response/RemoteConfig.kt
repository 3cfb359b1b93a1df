/*
 * Gson model of the remote configuration itself: nullable OpenCV, document fallback and resolution
 * settings, plus two flags, newCamera and crashReporting, that are non-null Booleans.
 */
package co.galtalor.sdk.configs.data.response

import com.google.gson.annotations.SerializedName

data class RemoteConfig(
        @SerializedName("open_cv")
        var openCVSettings: OpenCVSettings?,
        @SerializedName("document_fallback")
        var documentFallback: DocumentFallbackSettings?,
        @SerializedName("new_camera")
        var newCamera: Boolean,
        @SerializedName("crash_reports")
        var crashReporting: Boolean,
        @SerializedName("resolution")
        var resolution: Resolution?
)
