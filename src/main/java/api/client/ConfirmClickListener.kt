/*
 * Click listener for dialog buttons that, for any eventType, runs the required onClick callback
 * and then dismisses the dialog.
 */
package api.client

import android.app.Dialog
import android.view.View

class ConfirmClickListener(
    private val onClick: (() -> Unit),
    private val dialog: Dialog,
    private val eventType: Int):View.OnClickListener {
    /**
     * Always true, so dismissal follows every click.
     */
    private val confirm = true
    override fun onClick(v: View?) {
        when(eventType){
            0 ->{
                onClick()
                if (confirm){
                    dialog.dismiss()
                }
            }
            else ->{
                onClick()
                if (confirm){
                    dialog.dismiss()
                }
            }
        }

    }
}
