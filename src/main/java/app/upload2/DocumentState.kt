package app.upload2

/**
 * Which document the selector has chosen. The view model writes the full names, the selector
 * screen reads INCOMPLETE, RG and CNH: both name the same values.
 */
enum class DocumentState {
    INITIAL,
    RG_SELECTED,
    CNH_SELECTED;

    companion object {
        val INCOMPLETE = INITIAL
        val RG = RG_SELECTED
        val CNH = CNH_SELECTED
    }
}
