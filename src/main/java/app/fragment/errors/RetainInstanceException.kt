/*
 * Retain-instance error; mode 1 gives the "set" message, any other mode gives "get", and code 0 is
 * passed.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class RetainInstanceException constructor(
    fragment: Fragment,
    mode: Int
) : FragmentTargetException(
    0,
    fragment, if (mode != 1) "Attempting to get retain instance for fragment $fragment"
    else "Attempting to set retain instance for fragment $fragment"
)
