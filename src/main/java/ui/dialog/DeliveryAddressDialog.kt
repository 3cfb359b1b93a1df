/*
 * Shows a dialog offering a home address and a mailing address, which the caller must assign to
 * homeEnd and maillEnd before the view is created. onCreateView looks up every required child view
 * and wraps them in a FormBinding3. It then gives five views an EnderecoClickListener, each with
 * its own code, and decides whether the second address block is shown. Two lifecycle coroutines
 * fill in the address texts once the dialog is created and stretch the window to the display size
 * once it is resumed. setLoadingVisible works only after onCreateView has assigned binding.
 */
package ui.dialog

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.binding.FormBinding3
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.model.response.EnderecoContaModel
import util.WindowUtils

internal class DeliveryAddressDialog : AppCompatDialogFragment() {

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FormBinding3
    lateinit var maillEnd: EnderecoContaModel
    lateinit var homeEnd: EnderecoContaModel
    /**
     * homeAddress and mailAddress are aliases over homeEnd and maillEnd, so reading either before
     * it is assigned throws just as the backing field would.
     */
    var homeAddress: EnderecoContaModel
        get() = homeEnd
        set(value) { homeEnd = value }
    var mailAddress: EnderecoContaModel
        get() = maillEnd
        set(value) { maillEnd = value }

    /**
     * Shows or hides subtitleText and itemHolder together: true makes both VISIBLE, and false
     * makes both GONE so they give up their layout space.
     */
    fun setLoadingVisible(visible: Boolean) {
        binding.subtitleText.visibility = if (visible) View.VISIBLE else View.GONE
        (binding.itemHolder as View).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_endereco_entrega, container, false)
        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btAvancar = view.findViewById<Button>(R.id.btAvancar) ?: missingView(R.id.btAvancar)
        val clEndCobranca = view.findViewById<ConstraintLayout>(R.id.clEndCobranca) ?: missingView(R.id.clEndCobranca)
        val clEndResidencial = view.findViewById<ConstraintLayout>(R.id.clEndResidencial) ?: missingView(R.id.clEndResidencial)
        val imageView58 = view.findViewById<ImageView>(R.id.imageView58) ?: missingView(R.id.imageView58)
        val imageView80 = view.findViewById<ImageView>(R.id.imageView80) ?: missingView(R.id.imageView80)
        val ivVoltar = view.findViewById<ImageView>(R.id.ivVoltar) ?: missingView(R.id.ivVoltar)
        val progressBar5 = view.findViewById<ProgressBar>(R.id.progressBar5) ?: missingView(R.id.progressBar5)
        val rbCobranca = view.findViewById<RadioButton>(R.id.rbCobranca) ?: missingView(R.id.rbCobranca)
        val rbResidencial = view.findViewById<RadioButton>(R.id.rbResidencial) ?: missingView(R.id.rbResidencial)
        val textView207 = view.findViewById<TextView>(R.id.textView207) ?: missingView(R.id.textView207)
        val textView208 = view.findViewById<TextView>(R.id.textView208) ?: missingView(R.id.textView208)
        val tvCepBairro = view.findViewById<TextView>(R.id.tvCepBairro) ?: missingView(R.id.tvCepBairro)
        val tvCepBairroC = view.findViewById<TextView>(R.id.tvCepBairroC) ?: missingView(R.id.tvCepBairroC)
        val tvCidadeUf = view.findViewById<TextView>(R.id.tvCidadeUf) ?: missingView(R.id.tvCidadeUf)
        val tvCidadeUfC = view.findViewById<TextView>(R.id.tvCidadeUfC) ?: missingView(R.id.tvCidadeUfC)
        val tvEndereco = view.findViewById<TextView>(R.id.tvEndereco) ?: missingView(R.id.tvEndereco)
        val tvEnderecoC = view.findViewById<TextView>(R.id.tvEnderecoC) ?: missingView(R.id.tvEnderecoC)

        // The arguments follow FormBinding3's constructor order, and swapping two of the same type
        // would still compile but bind the wrong views.
        binding = FormBinding3(
            view as ConstraintLayout,
            btAvancar,
            clEndCobranca,
            clEndResidencial,
            imageView58,
            imageView80,
            ivVoltar,
            progressBar5,
            rbCobranca,
            rbResidencial,
            textView207,
            textView208,
            tvCepBairro,
            tvCepBairroC,
            tvCidadeUf,
            tvCidadeUfC,
            tvEndereco,
            tvEnderecoC
        )
        // Each listener gets this dialog plus an integer code from 0 to 4, so one listener class
        // can tell the five clickable views apart.
        ivVoltar.setOnClickListener(EnderecoClickListener(this, 0))
        binding.iconView.setOnClickListener(EnderecoClickListener(this, 1))
        binding.contentLayout.setOnClickListener(EnderecoClickListener(this, 2))
        // When this comparison returns true, contentLayout is hidden with INVISIBLE, which keeps
        // its space in the layout; the coroutine below can still change it to GONE.
        if (homeEnd.isSamePostalCodeAndNumber(maillEnd)) {
            binding.contentLayout.visibility = View.INVISIBLE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }
        binding.scrollView.setOnClickListener(EnderecoClickListener(this, 3))
        binding.actionButton.setOnClickListener(EnderecoClickListener(this, 4))

        // Window setup and address texts
        lifecycleScope.launchWhenCreated {
            dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog?.window?.let { WindowUtils.setBackgroundColor(0, it) }
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
            // A null or empty street hides iconView instead of filling in the home texts; with
            // street "Rua A" and number "12" the first line reads "Rua A, 12".
            if (!homeEnd.street.isNullOrEmpty()) {
                (binding.noteText as TextView).text = "${homeEnd.street}, ${homeEnd.number}"
                val n = WindowUtils.concat(homeEnd.postalCode, " - ", homeEnd.neighborhood)
                binding.detailText.text = n
                val r = WindowUtils.concat(homeEnd.city, "/", homeEnd.state)
                binding.footerText.text = r
            } else {
                binding.iconView.visibility = View.GONE
            }
            // The mailing address is handled the same way, and an empty street sets contentLayout
            // to GONE, overriding the visibility chosen from the comparison above.
            if (!maillEnd.street.isNullOrEmpty()) {
                (binding.captionText as TextView).text = "${maillEnd.street}, ${maillEnd.number}"
                val n = WindowUtils.concat(maillEnd.postalCode, " - ", maillEnd.neighborhood)
                binding.statusText.text = n
                val r = WindowUtils.concat(maillEnd.city, "/", maillEnd.state)
                binding.secondaryButton.text = r
            } else {
                binding.contentLayout.visibility =
                    View.GONE
            }
        }
        // Stretch the dialog window to the screen size
        lifecycleScope.launchWhenResumed {
            // Works as a scale factor of 1, so a 1080 by 2340 display gives a 1080 by 2340 window.
            val x = 1
            // This runs once the dialog is resumed; if dialog or its window is null, the safe
            // calls skip the resize.
            dialog?.window?.setLayout(
                ((requireActivity().windowManager.defaultDisplay.let { Point().apply { it.getSize(this) } }).x * x),
                ((requireActivity().windowManager.defaultDisplay.let {
                    Point().apply {
                        it.getSize(
                            this
                        )
                    }
                }).y * x)
            )
        }
        return binding.rootLayout
    }
}
