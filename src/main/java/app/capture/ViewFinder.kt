package app.capture

import android.view.View
import android.view.ViewGroup
import br.com.altelio.contadigital.R
import android.widget.TextView

/**
 * Finds a view inside the capture overlay or the quality-checks bar, selected by [kind].
 */
internal class ViewFinder(
  private val group: ViewGroup,
  private val kind: Int,
) : () -> Any {

  /** Overlay views: corners, full overlay or scanner document. */
  private fun findView(): View =
    when (kind) {
      // findView's else branch serves KIND_DOCUMENT, so each of the three overlay kinds maps to
      // exactly one id.
      KIND_CORNERS -> group.findViewById(R.id.cCameraOverlay_rlCorners)
      KIND_FULL_OVERLAY -> group.findViewById(R.id.cCameraOverlay_vFull)
      else -> group.findViewById(R.id.galtalorScannerDocument)
    }

  /**
   * Kinds 0 to 2 go through findView. Any other value, for example 3 or -1, returns the txtTip
   * text view.
   */
  override fun invoke(): Any =
    when (kind) {
      KIND_CORNERS, KIND_FULL_OVERLAY, KIND_DOCUMENT -> findView()
      else -> group.findViewById<TextView>(R.id.txtTip)
    }

  companion object {
    private const val KIND_CORNERS = 0
    private const val KIND_FULL_OVERLAY = 1
    private const val KIND_DOCUMENT = 2
  }
}
