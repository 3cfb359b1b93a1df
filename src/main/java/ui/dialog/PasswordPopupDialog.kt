/*
 * Builds the card-password menu dialog: onCreateView inflates its layout, requires five child
 * views in turn, wraps them in a FragmentOnboardingPasso5Binding and gives four views a
 * PasswordPopupClickListener with types 0 to 3. The type 3 listener reads cardId, so it must be
 * set before that click. Two lifecycle coroutines then shape the window, one once CREATED for its
 * style and one once RESUMED for its size.
 */
package ui.dialog

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FragmentOnboardingPasso5Binding
import util.WindowUtils
import br.com.altelio.contadigital.R

class PasswordPopupDialog : AppCompatDialogFragment() {
    /**
     * Set only after all five children are found; the click listeners read the radio buttons
     * through it.
     */
    lateinit var binding: FragmentOnboardingPasso5Binding
    var cardId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_cartao_popup_senha, container, false)
        // Holds the id of the child being looked up, so a missing one can be reported
        var id = R.id.btAvancar
        // Each lookup first moves id to its resource, so the first missing child, such as
        // rbTrocarSenha when the three before it exist, is the one named in the exception.
        val btAvancar = ViewBindings.findChildViewById<View>(view, R.id.btAvancar) as Button?
        if (btAvancar != null) {
            id = R.id.ivVoltar
            val ivVoltar: View? = ViewBindings.findChildViewById<View>(view, R.id.ivVoltar) as ImageView?
            if (ivVoltar != null) {
                id = R.id.rbEsqueciSenha
                val rbEsqueciSenha = ViewBindings.findChildViewById<View>(view, R.id.rbEsqueciSenha) as RadioButton?
                if (rbEsqueciSenha != null) {
                    id = R.id.rbTrocarSenha
                    val rbTrocarSenha = ViewBindings.findChildViewById<View>(view, R.id.rbTrocarSenha) as RadioButton?
                    if (rbTrocarSenha != null) {
                        id = R.id.textView6
                        val textView6 = ViewBindings.findChildViewById<View>(view, R.id.textView6) as TextView?
                        if (textView6 != null) {
                            // view must be a ConstraintLayout, or the cast throws
                            // ClassCastException.
                            binding = FragmentOnboardingPasso5Binding(view as ConstraintLayout, btAvancar, ivVoltar,
                                rbEsqueciSenha, textView6, rbTrocarSenha, 16)
                            // These types must match the when branches of
                            // PasswordPopupClickListener: 0 closes, 1 and 2 sync the radio
                            // buttons, 3 launches the next screen.
                            ivVoltar.setOnClickListener(PasswordPopupClickListener(this, 0))
                            (binding.textView216 as RadioButton).setOnClickListener(PasswordPopupClickListener(this, 1))
                            (binding.tvRetorno as RadioButton).setOnClickListener(PasswordPopupClickListener(this, 2))
                            (binding.btConcluir as Button).setOnClickListener(PasswordPopupClickListener(this, 3))

                            // Runs once the fragment is at least CREATED; each safe call skips its
                            // step when there is no dialog or window.
                            this.lifecycleScope.launchWhenCreated {
                                val dialog = dialog
                                dialog?.requestWindowFeature(1)
                                dialog?.window?.let {
                                    WindowUtils.setWindowStyle(0, it)
                                }
                                setStyle(2, android.R.style.Theme)
                            }

                            // Stretches the dialog window over the whole display
                            this.lifecycleScope.launchWhenResumed {
                                val dialog = dialog
                                // Both null checks leave the layout untouched when the fragment
                                // shows no dialog or the window is absent.
                                if (dialog != null) {
                                    val window = dialog.window
                                    if (window != null) {
                                        val widthActivity = requireActivity()
                                        val widthPoint = Point()
                                        // getSize fills the Point with the display size in pixels;
                                        // for a 1080 by 2340 reading, setLayout below gets 1080
                                        // and 2340.
                                        widthActivity.windowManager.defaultDisplay.getSize(widthPoint)
                                        val width = widthPoint.x * 1
                                        val heightActivity = requireActivity()
                                        val heightPoint = Point()
                                        heightActivity.windowManager.defaultDisplay.getSize(heightPoint)
                                        window.setLayout(width, heightPoint.y * 1)
                                    }
                                }
                            }
                            return binding.getLayout()
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup, with id pointing at the missing view's resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val defaultValue = 0
    }
}
