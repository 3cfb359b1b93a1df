/*
 * Dismisses a bottom sheet dialog when a view is clicked. The mode fixed at construction picks a
 * branch, but every branch calls only dismiss, so any mode value behaves the same.
 */
package app.input

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DismissDialogClickListener(
    val dialog: BottomSheetDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Modes 0 to 8 and any other value all reach dismiss.
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            1 -> {
                dialog.dismiss()
            }
            2 -> {
                dialog.dismiss()
            }
            3 -> {
                dialog.dismiss()
            }
            4 -> {
                dialog.dismiss()
            }
            5 -> {
                dialog.dismiss()
            }
            6 -> {
                dialog.dismiss()
            }
            7 -> {
                dialog.dismiss()
            }
            8 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
