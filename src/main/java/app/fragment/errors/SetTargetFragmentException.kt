/*
 * Error for setting a target fragment; its message names the target, the request code and the
 * fragment, and code 1 is passed.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class SetTargetFragmentException constructor(
    fragment: Fragment,
    targetFragment: Fragment,
    requestCode: Int
) : FragmentTargetException(
    1,
    fragment, ("Attempting to set target fragment " + targetFragment
            ).toString() + " with request code " + requestCode + " for fragment " + fragment
)
