/*
 * Tracks dialogs in a shared map keyed by id: constructing one replaces the entry, and dismissing
 * one removes it.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context

// keeps at most one open dialog per non-zero id
class SingleInstanceDialog(context: Context, val dialogId: Int) : Dialog(context) {

    init {
        if (dialogId != 0) {
            if (instances.containsKey(dialogId)) {
                val previous = instances[dialogId]
                if (previous != null && previous.isShowing) {
                    previous.dismiss()
                }
            }
            // This is stored after dismissing the previous dialog, whose dismiss() removes this
            // id; in the reverse order the new entry would be erased.
            instances[dialogId] = this
        }
    }

    override fun dismiss() {
        super.dismiss()
        instances.remove(dialogId)
    }

    companion object {
        val instances = HashMap<Int, SingleInstanceDialog>()
    }
}
