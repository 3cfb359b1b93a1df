package co.galtalor.toolkit.core

/**
 * Each picture the SDK captures: a whole one-page document, the front or back of a two-sided one,
 * or a liveness frame. Callers group the types by ordinal (whole: 0, 1, 4, 7, 10; front: 2, 5, 8,
 * 11; back: 3, 6, 9, 12; liveness: 13, 14), so the order stays.
 */
enum class DocType(
    val minWidth: Int = 720,
    val minHeight: Int = 1280,
    val maxWidth: Int = 1440,
    val maxHeight: Int = 2560,
) {
    CNH,
    CRLV,
    RG_FRONT,
    RG_BACK,
    GENERIC,
    GENERIC_FRONT,
    GENERIC_BACK,
    TYPIFIED,
    TYPIFIED_FRONT,
    TYPIFIED_BACK,
    PROOF_OF_ADDRESS,
    PROOF_OF_ADDRESS_FRONT,
    PROOF_OF_ADDRESS_BACK,
    LIVENESS_FRAME_SERIOUS,
    LIVENESS_FRAME_SMILE,
    LIVENESS_HEAD_ONLY;

    /** Stored files of this type start with it. */
    val docName: String
        get() = name.lowercase()

    val fileName: String
        get() = docName
}
