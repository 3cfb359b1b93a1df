/*
 * Click listener for a dialog button that runs an optional callback and then dismisses the dialog.
 * The mode decides whether repeated clicks on the same view are ignored.
 */
package talriza.callbacks

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(
    private val callback: (() -> Unit)?,
    private val dialog: Dialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Mode 0 runs the callback, if there is one, before dismissing, and does so on
                // every click.
                callback?.invoke()
                dialog.dismiss()
            }

            // a tag impede que o clique seja tratado mais de uma vez
            1 -> {
                if (v.tag == null) {
                    if (callback != null) {
                        // The tag is only set when a callback exists. Without a callback, every
                        // repeated click still reaches dismiss().
                        v.tag = "executado"
                        callback.invoke()
                    }
                    dialog.dismiss()
                }
            }

            // Mode 2 follows exactly the same steps as mode 1.
            2 -> {
                if (v.tag == null) {
                    if (callback != null) {
                        v.tag = "executado"
                        callback.invoke()
                    }
                    dialog.dismiss()
                }
            }

            else -> {
                // Other modes assume a non-null callback. With null, the !! throws before
                // dismiss() runs.
                callback!!.invoke()
                dialog.dismiss()
            }

        }

    }
}
