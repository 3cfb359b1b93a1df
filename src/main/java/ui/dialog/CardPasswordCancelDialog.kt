/*
 * Shows a full-screen password dialog. It inflates a layout, looks up seven required child views
 * and wraps them in a DialogBinding. The back image and the confirm button are each wired to a
 * PasswordConfirmClickListener with a different index, and the field is focused and the title text
 * set. Two lifecycle-bound coroutines then adjust the window: once the fragment is created, one
 * drops the title and sets the background through WindowUtils, and once it is started, the other
 * sizes the window to the display. DismissCallback hides the progress view and closes the dialog.
 */
package ui.dialog

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import br.com.altelio.contadigital.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import util.WindowUtils
import app.binding.DialogBinding

class CardPasswordCancelDialog : AppCompatDialogFragment() {

    /**
     * Index given to the back image's listener; the confirm button passes 1 instead.
     */
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onCreateView, so reading it earlier, for example from DismissCallback, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogBinding

    /**
     * Hides the binding's progress view, then dismisses; the cast throws ClassCastException if
     * that view is not a ProgressBar.
     */
    class DismissCallback(private val dialog: CardPasswordCancelDialog) : () -> Unit {
        override fun invoke() {
            (dialog.binding.progressView as ProgressBar).visibility = View.GONE
            dialog.dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the view returned from onCreateView.
        val view = inflater.inflate(R.layout.dialog_cartao_senha_cancelamento, container, false)

        // Fails the same way a generated view binding does when a required child is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // A found view of the wrong class throws ClassCastException. An absent view yields null,
        // which missingView turns into an exception naming the resource.
        val confirmButton = ViewBindings.findChildViewById<View>(view, R.id.btConfirmar) as Button?
            ?: missingView(R.id.btConfirmar)
        val passwordInput = ViewBindings.findChildViewById<View>(view, R.id.etSenha) as TextInputEditText?
            ?: missingView(R.id.etSenha)
        val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.ivVoltar) as ImageView?
            ?: missingView(R.id.ivVoltar)
        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBar5) as ProgressBar?
            ?: missingView(R.id.progressBar5)
        val passwordLayout = ViewBindings.findChildViewById<View>(view, R.id.tilSenha) as TextInputLayout?
            ?: missingView(R.id.tilSenha)
        val centralText = ViewBindings.findChildViewById<View>(view, R.id.tvCentral) as TextView?
            ?: missingView(R.id.tvCentral)
        val titleView = ViewBindings.findChildViewById<View>(view, R.id.tvTitulo) as TextView?
            ?: missingView(R.id.tvTitulo)

        // The inflated root must be a ConstraintLayout or this cast throws.
        binding = DialogBinding(
            view as ConstraintLayout,
            confirmButton,
            passwordInput,
            cancelButton,
            progressBar,
            passwordLayout,
            centralText,
            titleView,
            6
        )

        cancelButton.setOnClickListener(PasswordConfirmClickListener(this, DEFAULT_INDEX))

        (binding.secondaryView as TextInputEditText).requestFocus()

        val contentText = getText(R.string.dialog_cart_senha_txt2)
        binding.titleText.text = contentText

        (binding.primaryButton as Button).setOnClickListener(PasswordConfirmClickListener(this, 1))

        // Runs once the lifecycle reaches CREATED; dialog may still be null, so every use is a
        // safe call.
        this.lifecycleScope.launchWhenCreated {
            val currentDialog = dialog
            currentDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            currentDialog?.let { dialogInstance ->
                dialogInstance.window?.let { dialogWindow ->
                    WindowUtils.setBackgroundColor(0, dialogWindow)
                }
            }

            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
        }

        // Sets the window to the display's full current size; the multiplication by 1 and toInt
        // keep the value, so a 1080x2340 display gives a 1080x2340 window.
        this.lifecycleScope.launchWhenStarted {
            dialog?.let { dialogInstance ->
                dialogInstance.window?.setLayout(
                    (requireActivity().windowManager.defaultDisplay.getCurrentSize().x * 1)
                        .toInt(),
                    (requireActivity().windowManager.defaultDisplay.getCurrentSize().y * 1)
                        .toInt()
                )
            }
        }

        return binding.root
    }

    /**
     * Fills a fresh Point through Display.getSize; it is called once for the width and once for
     * the height.
     */
    private fun Display.getCurrentSize(): Point {
        val point = Point()
        getSize(point)
        return point
    }
}
