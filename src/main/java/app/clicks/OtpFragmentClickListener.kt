package app.clicks

import android.view.View

/**
 * Click handler for [PasswordInputFragment]:
 *   mode 0 runs the fragment's finish action,
 *   any other mode submits the password once both entries match.
 */
class OtpFragmentClickListener(
    private val fragment: PasswordInputFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (mode) {

            // Mode 0 ignores the field contents entirely.
            0 -> {
                fragment.finishAction()
            }

            // Flags both fields when the entries differ, otherwise passes the password on
            else -> {
                val passwordWatcher = fragment.password
                val retypeWatcher = fragment.retypePassword

                // On a mismatch both fields show an error and nothing is submitted, so the
                // validator only receives a password both entries agree on.
                if (passwordWatcher.text != retypeWatcher.text) {
                    passwordWatcher.setErrorVisible(true)
                    retypeWatcher.setErrorVisible(true)
                } else {
                    fragment.passwordValidator.invoke(passwordWatcher.text)
                }
            }
        }
    }
}
