/*
 * Dialog fragment that shows a title and a message with a single button. onCreateView binds four
 * required views into a TwoTextBinding and attaches a click handler with code 16. Once the
 * lifecycle reaches CREATED, it styles the window, applies cancelable and copies title and message
 * into the two text views. show is overridden to add the fragment in its own transaction, dropping
 * the dialog when the commit throws IllegalStateException.
 */
package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import br.com.altelio.contadigital.R
import app.clicks.ClickHandler
import app.binding.TwoTextBinding
import util.WindowUtils

class InfoDialog : AppCompatDialogFragment() {

    /**
     * Always true; it takes effect through isCancelable only when the lifecycle coroutine runs.
     */
    private val cancelable = true

    lateinit var binding: TwoTextBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_info, container, false)
        // Binds the inflated layout; the first missing view is reported by its id
        var id = R.id.info_dialog_bg
        // The background image is required for binding to succeed but is not kept in the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            id = R.id.info_dialog_button
            val infoDialogButton = ViewBindings.findChildViewById<Button>(view, id)
            if (infoDialogButton != null) {
                id = R.id.info_dialog_message
                val infoDialogMessage = ViewBindings.findChildViewById<TextView>(view, id)
                if (infoDialogMessage != null) {
                    id = R.id.info_dialog_title
                    val infoDialogTitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (infoDialogTitle != null) {
                        val binding = TwoTextBinding(view as ConstraintLayout, infoDialogButton, infoDialogMessage, infoDialogTitle)
                        this.binding = binding
                        binding.apply {

                            // Code 16 tells ClickHandler which action to run when the single
                            // button is pressed.
                            infoDialogButton.setOnClickListener(ClickHandler(this@InfoDialog, 16))

                            lifecycleScope.launchWhenCreated {
                                dialog?.apply {
                                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                                    window?.let { WindowUtils.applyBackground(0, it) }
                                }
                                setStyle(STYLE_NO_FRAME, android.R.style.Theme)

                                isCancelable = cancelable

                                // title and message are read once, here; changing them after this
                                // point does not update the shown text.
                                footerValue.text = title
                                // A null or empty title switches the message view to the bold default
                                // style.
                                if (title.isNullOrEmpty()) {
                                    footerTitle.setTextAppearance(R.style.TextViewDefault_Bold)
                                }
                                footerTitle.text = message
                            }
                        }
                        return binding.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commit throws IllegalStateException once the manager's state has been saved, for example
        // after onSaveInstanceState.
        try {
            val ft : FragmentTransaction = manager.beginTransaction()
            // Container id 0 attaches the fragment to no view of the activity, so it appears only
            // through its own dialog window.
            ft.add(0, this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
            // The dialog is not shown when the state was already saved
        }
    }

    /**
     * Shown in footerValue; it must be set before the fragment reaches CREATED to appear.
     */
    var title: String? = null
    /**
     * Shown in footerTitle; a null value leaves that view empty.
     */
    var message: String? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
