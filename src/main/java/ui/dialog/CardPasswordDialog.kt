/*
 * Builds a full-screen card password dialog: onCreateView inflates the layout, finds each required
 * child, wraps them in the CalendarScreenBinding kept in binding, and attaches click listeners
 * with codes 0, 1 and 2. Window setup waits in two lifecycle coroutines, one at CREATED and one at
 * STARTED. The nested Function0 classes hide itemHelper and dismiss, so binding must be assigned
 * before they run.
 */
package ui.dialog

import androidx.viewbinding.ViewBindings
import android.graphics.Point
import android.os.Bundle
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
import androidx.lifecycle.lifecycleScope
import app.binding.CalendarScreenBinding
import util.WindowUtils
import br.com.altelio.contadigital.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class CardPasswordDialog : AppCompatDialogFragment() {

    /**
     * Only picks headerView's visibility; it does not change DialogFragment's own cancelable
     * setting.
     */
    private val isCancelable = true
    var busy = false
    /**
     * Read once in onCreateView to show or hide itemImgView, so it must be set before the view is
     * created.
     */
    var showError = false

    /**
     * Reading it before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CalendarScreenBinding

    /**
     * The non-null cast throws if itemHelper is null or not a ProgressBar, and then dismiss() is
     * never reached.
     */
    class DismissAfterHidingProgress(val fragment: CardPasswordDialog):Function0<Unit> {
        override fun invoke() {
            (fragment.binding.itemHelper as ProgressBar).visibility = View.GONE
            fragment.dismiss()
        }
    }
    /**
     * Unlike the class above, a null itemHelper is skipped and the dialog still dismisses.
     */
    class HideProgressDismiss(val fragment: CardPasswordDialog): Function0<Unit> {
        override fun invoke() {
            (fragment.binding.itemHelper as View?)?.visibility = View.GONE
            fragment.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_cartao_senha, container, false)

        // Fails the same way as a view binding when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

        // Casting to a nullable type sends an absent child to missingView, while a child of the
        // wrong class throws ClassCastException instead.
        val btConfirmar = ViewBindings.findChildViewById<View>(v, R.id.btConfirmar) as Button? ?: missingView(R.id.btConfirmar)
        val etSenha = ViewBindings.findChildViewById<View>(v, R.id.etSenha) as TextInputEditText? ?: missingView(R.id.etSenha)
        val ivVoltar = ViewBindings.findChildViewById<View>(v, R.id.ivVoltar) as ImageView? ?: missingView(R.id.ivVoltar)
        val progressBar5 = ViewBindings.findChildViewById<View>(v, R.id.progressBar5) as ProgressBar? ?: missingView(R.id.progressBar5)
        val textView6 = ViewBindings.findChildViewById<View>(v, R.id.textView6) as TextView? ?: missingView(R.id.textView6)
        val tilSenha = ViewBindings.findChildViewById<View>(v, R.id.tilSenha) as TextInputLayout? ?: missingView(R.id.tilSenha)
        val tvEsqueciSenha = ViewBindings.findChildViewById<View>(v, R.id.tvEsqueciSenha) as TextView? ?: missingView(R.id.tvEsqueciSenha)
        val tvTitulo = ViewBindings.findChildViewById<View>(v, R.id.tvTitulo) as TextView? ?: missingView(R.id.tvTitulo)

        binding = CalendarScreenBinding(v as ConstraintLayout, btConfirmar, etSenha, ivVoltar, progressBar5,
            textView6, tilSenha, tvEsqueciSenha, tvTitulo)
        // The three click targets share one listener class and differ only by code: 0 here, 1 for
        // headerView, 2 for constraintLayout6.
        ivVoltar.setOnClickListener(CardPasswordClickListener(this, 0))
        // Variant 9 keeps tvEsqueciSenha in headerView and etSenha in scrollView.
        // isCancelable is always true, so this view always starts GONE.
        binding.headerView.visibility = if(!isCancelable) View.VISIBLE else View.GONE
        binding.headerView.setOnClickListener(CardPasswordClickListener(this, 1))
        binding.textInputLayout.requestFocus()
        binding.khFootflag.text = getText(R.string.dialog_cart_senha_txt2)
        if(showError){
            binding.itemImgView.apply {
                visibility = View.VISIBLE
            }
        } else {
            binding.itemImgView.visibility = View.GONE
        }
        binding.constraintLayout6.setOnClickListener(CardPasswordClickListener(this, 2))

        // Runs once the fragment is at least CREATED; safe calls skip these steps when there is no
        // dialog or window.
        lifecycleScope.launchWhenCreated {
            dialog?.apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                window?.let { WindowUtils.updateNotCancelable(0, it) }
            }
            setStyle(STYLE_NO_FRAME, android.R.style.Theme)
        }

        // Stretch the dialog window over the full display size
        lifecycleScope.launchWhenStarted {
            // Example: on a 1080 × 2340 display both Points receive those sizes, the
            // multiplications by 1 keep them, and setLayout(1080, 2340) follows.
            dialog?.window?.let { window ->
                val widthSize = Point()
                requireActivity().windowManager.defaultDisplay.getSize(widthSize)
                val width = (widthSize.x * 1)
                val heightSize = Point()
                requireActivity().windowManager.defaultDisplay.getSize(heightSize)
                val height = (heightSize.y * 1)
                window.setLayout(width, height)
            }
        }

        return binding.constraintLayout
    }

}
