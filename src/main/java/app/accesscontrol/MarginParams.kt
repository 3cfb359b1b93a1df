package app.accesscontrol

/**
 * Holds optional margin values, one for each side.
 */
data class MarginParams(val leftMargin: Int? = null, val topMargin: Int? = null, val rightMargin: Int? = null, val bottomMargin: Int? = null)
