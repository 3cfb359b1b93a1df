/*
 * Click listener for one option of a bottom sheet shown over the QR reader. Options 0 to 2 each
 * start a different Pix screen from the reader, and any other value acts as a cancel that resets
 * the reader's flow state. The sheet is dismissed in every branch, after the chosen action.
 */
package talriza.callbacks

import android.content.Intent
import android.view.View

import br.com.altelio.contadigital.ui.pix.copiaecola.LeitorQrCodeActivity
import br.com.altelio.contadigital.ui.pix.copiaecola.PixCola1StartActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComChaveParaQuemActivity
import br.com.altelio.contadigital.ui.pix.transferencia.PixTransferirComContaParaQuemActivity

import com.google.android.material.bottomsheet.BottomSheetDialog

class PixOptionClickListener(
    private val activity: LeitorQrCodeActivity,
    private val dialog: BottomSheetDialog,
    private val option: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (option) {
            0 -> {
                // Option 0 opens PixCola1StartActivity. The reader is not finished here, so it
                // stays on the back stack.
                activity.startActivity(Intent(activity, PixCola1StartActivity::class.java))
                dialog.dismiss()
            }
            1 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        PixTransferirComChaveParaQuemActivity::class.java
                    )
                )
                dialog.dismiss()
            }
            2 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        PixTransferirComContaParaQuemActivity::class.java
                    )
                )
                dialog.dismiss()
            }
            else -> {
                // Cancel path: this puts flowStep back to 1, the step that ShowErrorDialogAction
                // treats as the first one. It also clears the same two flags that
                // ResetPaymentFlagsAction clears.
                activity.flowStep = 1
                activity.isProcessing = false
                activity.isDialogOpen = false
                dialog.dismiss()
            }
        }

    }
}
