/*
 * Forwards the radio option checked at click time to a callback, then closes the bottom sheet if
 * asked to.
 */
package app.dialog

import android.view.View
import app.binding.ScreenBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class BindingClickListener(
    private val action: (index: Int, value: String) -> Unit,
    private val dismissOnClick: Boolean,
    private val dialog: BottomSheetDialog,
    private val binding: ScreenBinding,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Nothing checked gives index -1 and an empty label, and the callback still runs with
        // them.
        val (index, text) = DialogHelper.getCheckedOption(binding)
        action(index, text)
        if (dismissOnClick) {
            dialog.dismiss()
        }
    }

}
