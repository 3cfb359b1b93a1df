/*
 * Tutorial screen for manual capture, opened on top of ManualCaptureFallbackFragment. Its continue
 * button pops the back stack, undoing the transaction that added it. The fallback screen is then
 * showing again.
 */
package manualcapture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import br.com.altelio.contadigital.R
import app.ui.ClickListenerBinder

internal class ManualCaptureTutorialFragment : Fragment() {

    /**
     * Looked up lazily from the inflated view on first use in onViewCreated.
     */
    private val galtalorManualCaptureTutorialContinueButton: Button? by lazy {
        view?.findViewById<Button>(R.id.galtalor_manual_capture_tutorial_continue_button)
    }

    /**
     * Inflates without attaching; the fragment manager attaches the view to container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.galtalor_fragment_manual_capture_tutorial, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        galtalorManualCaptureTutorialContinueButton?.let { button ->
            ClickListenerBinder.bind(View.OnClickListener {
                // Reverses the last back-stack transaction, which is the add made by the fallback
                // screen.
                requireFragmentManager().popBackStack()
            }, button)
        }
    }

    companion object
}
