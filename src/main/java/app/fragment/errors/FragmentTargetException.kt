/*
 * Abstract fragment error whose constructor also takes an integer code.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentTargetException(
    code: Int,
    fragment: Fragment,
    message: String
) : FragmentStateException(fragment, message)
