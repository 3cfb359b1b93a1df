/*
 * Error for setting the user visible hint, with the requested boolean value shown in the message.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class UserVisibleHintException constructor(
    fragment: Fragment,
    visible: Boolean
) : FragmentStateException(
    fragment,
    "Attempting to set user visible hint to $visible for fragment $fragment"
)
