/*
 * Shows a modal loading indicator: a label with the given text above an animated drawable loaded
 * by Glide, in a dialog the user cannot cancel. onCreateDialog supplies a NonCancelableDialog that
 * ignores the back button. onCreateView inflates the layout and defers window and content setup
 * until the fragment is started. Closing it is left to the code that shows it.
 */
package ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.databinding.DialogCarregandoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import util.WindowUtils

class CarregandoDialog(
    private val texto: String = "Carregando..."
) : AppCompatDialogFragment() {

    private lateinit var binding: DialogCarregandoBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DialogCarregandoBinding.bind(
                inflater.inflate(
                    R.layout.dialog_carregando,
                    container,
                    false
                )
            )
        // By STARTED, onCreateDialog has already built the dialog, so the dialog and its window
        // exist here.
        lifecycleScope.launchWhenStarted {

            dialog?.window?.let { WindowUtils.makeTransparent(0, it) }
            setStyle(STYLE_NO_FRAME, android.R.style.Theme)
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)

            binding.tvCarregando.text = texto
            Glide.with(requireActivity()).load(R.drawable.loading_gif)
                .into(DrawableImageViewTarget(binding.ivLoading))
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NonCancelableDialog(requireActivity(), theme)
    }

    /**
     * Back presses are ignored. Together with setCancelable(false), this means touches and back
     * cannot close the dialog, only a dismiss call.
     */
    class NonCancelableDialog(context: FragmentActivity, theme: Int) : Dialog(context, theme) {

        @Deprecated("Deprecated in Java")
        override fun onBackPressed() {
            // Do nothing to prevent the dialog from being dismissed
        }
    }
}
