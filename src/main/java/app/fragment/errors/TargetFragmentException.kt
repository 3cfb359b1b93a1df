/*
 * Target-fragment error; mode 1 reports getting the target fragment, and any other mode reports
 * getting the request code.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class TargetFragmentException constructor(
    fragment: Fragment,
    mode: Int
) : FragmentTargetException(
    1,
    fragment, if (mode != 1) "Attempting to get target request code from fragment $fragment"
    else "Attempting to get target fragment from fragment $fragment"
)
