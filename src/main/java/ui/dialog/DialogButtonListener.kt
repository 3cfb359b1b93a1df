/*
 * Handles SameDayRescheduleDialog's two buttons: code 0 finishes the host activity, if one is
 * attached, and any other code runs executeFunction; both then dismiss.
 */
package ui.dialog

import android.view.View

class DialogButtonListener(val fragment: SameDayRescheduleDialog, private val v:Int) : View.OnClickListener{

    override fun onClick(v: View) {
        when(this.v){
            0 -> {
                fragment.activity?.finish()
                fragment.dismiss()
            }
            else -> {
                fragment.executeFunction.invoke()
                fragment.dismiss()
            }
        }
    }
}
