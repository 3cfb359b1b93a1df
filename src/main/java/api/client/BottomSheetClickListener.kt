/*
 * Click listener for bottom-sheet buttons: whatever eventType holds, a click runs the optional
 * onClick callback, if given, and then dismisses the BottomSheetDialog.
 */
package api.client

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetClickListener(
    private val onClick: (() -> Unit)?,
    private val dialog: BottomSheetDialog,
    private val eventType: Int):View.OnClickListener {
    /**
     * The callback runs before dismiss, so it still sees the dialog open.
     */
    override fun onClick(v: View?) {
        when (eventType) {
            0 -> {
                onClick?.invoke()
                dialog.dismiss()
            }
            1 -> {
                onClick?.invoke()
                dialog.dismiss()
            }
            2 -> {
                onClick?.invoke()
                dialog.dismiss()
            }
            3 -> {
                onClick?.invoke()
                dialog.dismiss()
            }
            4 -> {
                onClick?.invoke()
                dialog.dismiss()
            }
            else -> {
                onClick?.invoke()
                dialog.dismiss()
            }
        }
    }
}
