package co.galtalor.sdk.presentation.document.camera.views

import android.app.Activity
import android.content.DialogInterface

/**
 * Closes the capture screen once its error dialog is acknowledged.
 */
class ErrorDialogClickListener(private val activity: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
