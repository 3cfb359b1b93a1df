package app.document

/**
 * The document a verification flow asks for; [co.galtalor.toolkit.core.DocType] names the
 * pictures taken of it. The side selector and the upload map GENERIC, TYPIFIED,
 * PROOF_OF_ADDRESS, RG, CNH and CRLV by ordinal (0, 2, 4, 6, 7, 8).
 */
enum class DocumentType {
    GENERIC,
    BANK,
    TYPIFIED,
    DRIVER_LICENSE,
    PROOF_OF_ADDRESS,
    DRIVER_LICENSE_ONLY_FRONT,
    RG,
    CNH,
    CRLV,
    CRLV_ONLY_FRONT,
    REG_NUMBER;

    /** Names the files of this document (see data.local.LocalFilesDataSourceImpl). */
    val code: Int
        get() = ordinal
}
