/*
 * Runs an optional callback when a dialog button is tapped, then dismisses the sheet if asked to.
 * Kinds 4, 5 and 8 let each view fire at most once.
 */
package app.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class ButtonClickListener(
    private val action: (() -> Unit)?,
    private val dismissOnClick: Boolean,
    private val dialog: BottomSheetDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            4, 5, 8 -> {
                // the tag marks the view as handled, so the action runs only once
                if (v.tag == null) {
                    // Any non-null tag counts as the marker and it is never cleared, so a view
                    // whose tag was set elsewhere ignores every tap.
                    v.tag = "executado"
                    action?.invoke()
                    if (dismissOnClick) {
                        dialog.dismiss()
                    }
                }
            }

            else -> {
                // Other kinds run the callback on every tap. A null callback skips straight to the
                // dismiss.
                action?.invoke()
                if (dismissOnClick) {
                    dialog.dismiss()
                }
            }
        }
    }

}
