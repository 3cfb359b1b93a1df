/*
 * Fallback screen for manual capture. Its continue button puts ManualCaptureTutorialFragment on
 * top of the activity's content. The change is added to the back stack so the tutorial can remove
 * itself.
 */
package manualcapture

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import br.com.altelio.contadigital.R
import app.ui.ClickListenerBinder

internal class ManualCaptureFallbackFragment : Fragment(R.layout.galtalor_fragment_manual_capture_fallback) {

    /**
     * Resolved on first access, which happens in onViewCreated after the view exists.
     */
    private val galtalorManualCaptureFallbackContinueButton: Button? by lazy {
        view?.findViewById<Button>(R.id.galtalorManualCaptureFallbackContinueButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing button just leaves no listener bound.
        galtalorManualCaptureFallbackContinueButton?.let { button ->
            ClickListenerBinder.bind(View.OnClickListener {
                val fragment = ManualCaptureTutorialFragment()
                // add keeps this fragment under the tutorial rather than replacing it.
                requireActivity().supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment)
                    .addToBackStack("ManualCaptureTutorialFragment")
                    .commit()
            }, button)
        }
    }

    companion object
}
