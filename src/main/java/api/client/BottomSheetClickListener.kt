package api.client

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * For every eventType, the callback runs first and the sheet is dismissed afterwards. If onClick
 * throws, the dismissal is skipped.
 */
class BottomSheetClickListener(
    private val onClick: (() -> Unit),
    private val dialog: BottomSheetDialog,
    private val eventType: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when (eventType) {
            0 -> {
                onClick()
                dialog.dismiss()
            }
            1 -> {
                onClick()
                dialog.dismiss()
            }
            2 -> {
                onClick()
                dialog.dismiss()
            }
            3 -> {
                onClick()
                dialog.dismiss()
            }
            4 -> {
                onClick()
                dialog.dismiss()
            }
            else -> {
                onClick()
                dialog.dismiss()
            }
        }
    }
}
