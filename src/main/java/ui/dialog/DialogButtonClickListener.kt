/*
 * Handles the info dialog's buttons: kind 0 only dismisses, and every other kind opens chat first,
 * then dismisses.
 */
package ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import api.client.AccountHelper

class DialogButtonClickListener(
    private val dialog: InfoLimiteDiarioDialog, private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                // The host must be an AppCompatActivity, or this cast throws ClassCastException.
                val activity = dialog.requireActivity() as AppCompatActivity

                AccountHelper(activity).openChat()
                dialog.dismiss()
            }
        }
    }
}
