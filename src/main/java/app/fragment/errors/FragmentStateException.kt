/*
 * Abstract runtime error that keeps the offending fragment available to handlers.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentStateException(
    val fragment: Fragment,
    message: String
) : RuntimeException(message)
