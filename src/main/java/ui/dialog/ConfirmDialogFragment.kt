/*
 * Builds a warning dialog from the shared centre-dialog layout and fills its icon, title, message
 * and button text in code, so the same layout can serve other messages.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import app.clicks.ClickHandler
import br.com.altelio.contadigital.R

/**
 * Tells the user that a payment is already scheduled for the same day. Its one button closes it
 * (ClickHandler code 13).
 */
class ConfirmDialogFragment : AppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself; attaching here would add it twice.
        val view = inflater.inflate(R.layout.center_dialog, container, false)
        view.findViewById<ImageView>(R.id.ivImage).setImageResource(R.mipmap.ic_aviso_amarelo)
        view.findViewById<TextView>(R.id.tvTitle).text = getString(R.string.info_dialog_title)
        view.findViewById<TextView>(R.id.tvMessage).text = getString(R.string.error_ja_possui_agendamento_mesmo_dia)
        view.findViewById<Button>(R.id.btButton).apply {
            text = getString(R.string.info_dialog_button)
            // The handler receives this fragment itself, so the code it runs can act on this
            // dialog.
            setOnClickListener(ClickHandler(this@ConfirmDialogFragment, 13))
        }
        return view
    }
}
