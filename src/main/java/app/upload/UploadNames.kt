package app.upload

/**
 * The names an upload's metadata gives to the codes of [UploadFile]. An unknown code has no name,
 * and an empty name is left out of the metadata.
 */
object UploadNames {
    @JvmStatic
    fun category(code: Int): String = when (code) {
        1 -> "document"
        2 -> "liveness"
        else -> ""
    }

    @JvmStatic
    fun subCategory(code: Int): String = when (code) {
        1 -> "crlv"
        2 -> "cnh"
        3 -> "rg"
        4 -> "generic"
        5 -> "typified"
        6 -> "proof_of_address"
        7 -> "liveness"
        else -> ""
    }

    @JvmStatic
    fun tag(code: Int): String = when (code) {
        1 -> "front"
        2 -> "back"
        3 -> "full"
        4 -> "smile"
        5 -> "serious"
        else -> ""
    }
}
