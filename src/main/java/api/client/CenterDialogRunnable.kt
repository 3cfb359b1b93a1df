/*
 * Builds and shows a centred dialog with an optional icon, a title, a scrollable message and one
 * button, packaged as a Runnable so it can be posted for later execution. Views are filled from
 * the constructor arguments, the dialog is shown, and only then is its width set to three quarters
 * of the visible display frame.
 */
package api.client

import android.app.Dialog
import android.graphics.Rect
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.R
import talriza.callbacks.DialogDismissClickListener

class CenterDialogRunnable(
    private val context: AppCompatActivity,
    private val icon: Int?,
    private val titulo: String,
    private val descricao: String,
    private val botaoText: String?,
    private val cancelable: Boolean,
    private val botaoOnClick: (() -> Unit)?,
) : Runnable
{

    override fun run()
    {
        val alert = Dialog(context)
        val view = context.layoutInflater.inflate(
            R.layout.center_dialog_emprestimo,
            context.findViewById(R.id.clContainer)
        )

        // ImagemIcon
        val imageView = view.findViewById<ImageView>(R.id.ivImage)
        // A null icon hides the image view entirely.
        if (icon != null)
        {
            imageView.visibility = View.VISIBLE
            imageView.setImageResource(icon)
        }
        else
        {
            imageView.visibility = View.GONE
        }

        // Título
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = titulo
        // An empty title hides the title view instead of leaving a blank gap.
        if (titulo.isEmpty()) tvTitle.visibility = View.GONE

        // Mensagem
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        tvMessage.movementMethod = ScrollingMovementMethod()
        tvMessage.text = descricao

        // Ok Button
        val btOk = view.findViewById<Button>(R.id.btButton)
        btOk.text = botaoText
        // The button's click, with the optional callback and this dialog, is handed to
        // DialogDismissClickListener as event type 2.
        btOk.setOnClickListener(DialogDismissClickListener(botaoOnClick, alert, 2))

        // Transparent background
        alert.window?.setBackgroundDrawableResource(R.color.colorPrimaryTransparent)

        alert.setCancelable(cancelable)
        alert.setContentView(view)
        alert.show()
        val displayRectangle = Rect()
        val mWindow = alert.window
        if (mWindow?.decorView != null)
        {
            mWindow.decorView.getWindowVisibleDisplayFrame(displayRectangle)
        }
        // The frame is measured after show(); e.g. a frame 1080 pixels wide gives a dialog width
        // of 810.
        val width = (displayRectangle.width() * 0.75f).toInt()
        alert.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
