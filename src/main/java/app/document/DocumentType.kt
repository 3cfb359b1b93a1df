package app.document

/**
 * The document a verification flow asks for; [co.galtalor.toolkit.core.DocType] names the
 * pictures taken of it.
 */
enum class DocumentType {
    RG,
    DRIVER_LICENSE,
    CRLV,
    BANK,
    GENERIC,
    DRIVER_LICENSE_ONLY_FRONT,
    CRLV_ONLY_FRONT,
    TYPIFIED,
    PROOF_OF_ADDRESS,
    REG_NUMBER,
    CNH
}
