/*
 * Handles both buttons of TemporaryBlockDialog. confirmCode opens CardPasswordDialog with
 * showError set, then dismisses the parent. Any other code only dismisses it.
 */
package ui.dialog

import android.view.View

class DialogClickListener3 (private val parent : TemporaryBlockDialog, private val clickType: Int) :
    View.OnClickListener {
    companion object {
        internal const val confirmCode = 0
        internal const val cancel = 1
    }

    override fun onClick(view: View?) {
        when (clickType) {

            confirmCode -> {
                val handler = CardPasswordDialog()
                handler.showError = true
                handler.show(
                    parent.requireActivity().getSupportFragmentManager(),
                    ""
                )
                // The dismiss comes after show, so requireActivity() above still has the parent
                // attached.
                parent.dismiss()
            }

            else -> {
                parent.dismiss()
            }

        }
    }
}
