package exceptions

/**
 * A captured document picture could not be read back from the SDK's storage.
 */
class DocumentSaveException : Exception()
