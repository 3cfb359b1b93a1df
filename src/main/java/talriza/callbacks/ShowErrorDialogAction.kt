/*
 * Error action for the QR reader, driven by activity.flowStep. At step 1 it shows a custom dialog
 * with a warning image, a message and a button that resets the reader's flags, and after 3 seconds
 * it moves flowStep to 2. At step 2 it moves to step 3 at once and restarts the camera 3 seconds
 * later. Any other step does nothing.
 */
package talriza.callbacks

import android.app.Dialog
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.pix.copiaecola.LeitorQrCodeActivity

class ShowErrorDialogAction(
    private val activity: LeitorQrCodeActivity
) : () -> Unit {
    override fun invoke() {
        if(activity.flowStep == 1){
            val imgDrawableId : Int? = R.drawable.ic_intro_amarelo
            val message : String? = activity.getString(R.string.pix_pagar_txt10)
            val buttonText : String? = activity.getString(R.string.btnEntendi)
            val callback:(() -> Unit)? = ResetPaymentFlagsAction(activity)
            //dialog
            val dialog = Dialog(activity)
            val view = activity.layoutInflater.inflate(
                R.layout.qr_code_erro1_dialog,
                activity.findViewById<ViewGroup>(R.id.clContainer)
            )

            //imgView
            val ivImage = view.findViewById<ImageView>(R.id.ivImage)
            if (imgDrawableId != null) {
                ivImage.visibility = View.VISIBLE
                ivImage.setImageResource(imgDrawableId)
            } else {
                ivImage.visibility = View.GONE
            }

            //mensagem:
            view.findViewById<TextView>(R.id.tvMessage).apply {
                // ScrollingMovementMethod lets a long message scroll inside the TextView instead
                // of stretching the dialog.
                this.movementMethod = ScrollingMovementMethod()
                this.text = message
            }
            //Botão
            view.findViewById<Button>(R.id.btButton).apply {
                this.text = buttonText
                // Mode 0 runs ResetPaymentFlagsAction and then dismisses, on every tap.
                this.setOnClickListener(DialogDismissClickListener(callback, dialog, 0))
            }
            dialog.window?.setBackgroundDrawableResource(R.color.colorPrimaryTransparent)
            // Being cancelable, the dialog can also close through back or an outside tap, and on
            // that path the flag reset does not run.
            dialog.setCancelable(true)
            dialog.setContentView(view)
            dialog.show()

            // The width is set after show(), from the visible display frame. A 1080-pixel-wide
            // frame gives a dialog 810 pixels wide, with the height wrapping the content.
            val displayRectangle = Rect()
            dialog.window?.decorView?.getWindowVisibleDisplayFrame(displayRectangle)
            dialog.window?.setLayout(
                (displayRectangle.width() * 0.75f).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )

            // Three seconds later, CameraSetupTask in mode 1 sets flowStep to 2 on the main
            // thread, so a later call takes the second branch.
            Handler(Looper.getMainLooper()).postDelayed(
                CameraSetupTask(activity, 1),
                3000
            )
        } else if(activity.flowStep == 2){
            // flowStep is set to 3 immediately, so any call made during the delay matches neither
            // branch.
            activity.flowStep = 3
            // After three seconds, CameraSetupTask in mode 2 calls startCamera().
            Handler(Looper.getMainLooper()).postDelayed(
                CameraSetupTask(activity, 2),
                3000
            )
        }
    }
}
