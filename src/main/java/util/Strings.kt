package util

/** True when the text holds something other than blanks. */
fun String?.isFilled(): Boolean = !isNullOrBlank()
