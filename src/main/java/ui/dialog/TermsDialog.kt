/*
 * Shows a frameless dialog holding a WebView that loads the address in url, with one image view
 * wired to a ClickHandler. The style is set in onCreate, the view is built and the page loaded in
 * onCreateView, and the window is resized to the display once the dialog is resumed.
 */
package ui.dialog

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.binding.StepBinding
import app.clicks.ClickHandler
import br.com.altelio.contadigital.R

class TermsDialog : DialogFragment() {

    /**
     * Must be set before onCreateView runs; if it is still null there, the WebView stays empty,
     * and later changes are not loaded.
     */
    var url: String? = null
    private lateinit var binding: StepBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called here, before the dialog is created, so the frameless style applies to
        // it.
        val style = R.style.ExibirTermoDialogStyle
        setStyle(STYLE_NO_FRAME, style)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding2 = inflater.inflate(R.layout.dialog_exibir_termo, container, false)
        val layout = binding2 as ConstraintLayout
        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + binding2.resources.getResourceName(id))
        val ivFechar = binding2.findViewById<ImageView>(R.id.ivFechar) ?: missingView(R.id.ivFechar)
        val wvTermos = binding2.findViewById<WebView>(R.id.wvTermos) ?: missingView(R.id.wvTermos)
        binding =
            StepBinding(
                layout,
                layout,
                ivFechar,
                wvTermos,
                5
            )
        url?.let {
            wvTermos.loadUrl(it)
        }

        binding.imageView.setOnClickListener(ClickHandler(this, 14))

        // Lets a back press or a touch outside the window cancel the dialog.
        isCancelable = true

        // Stretch the dialog window to the screen size
        lifecycleScope.launchWhenResumed {
            // Reads the display size in pixels, for example 1080 by 2340, and makes the window
            // exactly that size; if dialog is null, the safe calls skip it.
            val window = dialog
            val size = Point()
            val display = requireActivity().windowManager.defaultDisplay
            display.getSize(size)
            window?.window?.setLayout(size.x, size.y)
        }

        return binding.root
    }

}
