package app.dialog

import android.app.Dialog
import android.view.View

/**
 * A button of an options bottom sheet: runs its action and, when dismiss is set, closes the sheet.
 * code tells the buttons apart (11 the first option, 12 the second).
 */
class OptionClickListener(
    private val action: () -> Unit,
    private val dismiss: Boolean,
    private val dialog: Dialog,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dismiss) dialog.dismiss()
        action.invoke()
    }
}
