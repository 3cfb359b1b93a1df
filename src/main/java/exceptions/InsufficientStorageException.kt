package exceptions

/**
 * There is not room enough on the device to save a captured picture.
 */
class InsufficientStorageException : Exception()
