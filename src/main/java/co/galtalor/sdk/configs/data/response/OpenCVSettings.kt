/*
 * Gson model of the "open_cv" block of a remote config, grouping four nullable option objects read
 * from doc_size, reflex, lightness and blurriness.
 */
package co.galtalor.sdk.configs.data.response

import com.google.gson.annotations.SerializedName

data class OpenCVSettings(
        @SerializedName("doc_size")
        var documentSize: DocumentSizeOptions?,
        @SerializedName("reflex")
        var documentReflex: DocumentReflexOptions?,
        @SerializedName("lightness")
        var documentLightness: DocumentLightnessOptions?,
        @SerializedName("blurriness")
        var documentBlurriness: DocumentBlurrinessOptions?
)
