package app.upload2

/**
 * Progress of a two-sided document's pictures.
 */
enum class DocumentSideState {
    INITIAL,
    FRONT_PICTURE_TAKEN,
    BOTH_PICTURES_TAKEN,
    ERROR
}
