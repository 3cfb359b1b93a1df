/*
 * Looks up one view of a quality-check step inside a QualityCheckView from an integer kind code
 * and exposes it as a function returning Any. invoke resolves the three title kinds directly and
 * sends the seven icon and chevron kinds to findIcon. Every other code falls through to the
 * position title. The returned type depends on the kind: a TextView for titles and an ImageView
 * for icons and chevrons, so the caller must cast.
 */
package app.capture

import android.widget.ImageView
import android.widget.TextView
import br.com.altelio.contadigital.R
import co.galtalor.sdk.presentation.document.camera.views.QualityCheckView

/**
 * Finds a step's icon, chevron or title view inside a [QualityCheckView], selected by [kind].
 */
internal class StepViewFinder(
  private val view: QualityCheckView,
  private val kind: Int,
) : () -> Any {

  /** Icon and chevron views of the steps. */
  private fun findIcon(): ImageView =
    when (kind) {
      // findIcon is reached only for the codes listed in invoke. Its else branch therefore serves
      // only KIND_POSITION_ICON_STEP (9).
      KIND_BLUR_ICON_STEP -> view.findViewById(R.id.galtalorBlurIconStep)
      KIND_BRIGHTNESS_ICON_STEP -> view.findViewById(R.id.galtalorBrightnessIconStep)
      KIND_LIGHT_ICON_STEP -> view.findViewById(R.id.galtalor_light_icon_step)
      KIND_POSITION_CHEVRON_STEP -> view.findViewById(R.id.galtalor_position_chevron_step)
      KIND_BLUR_CHEVRON_STEP -> view.findViewById(R.id.galtalorBlurChevronStep)
      KIND_LIGHT_CHEVRON_STEP -> view.findViewById(R.id.galtalorLightChevronStep)
      else -> view.findViewById(R.id.galtalor_position_icon_step)
    }

  override fun invoke(): Any =
    when (kind) {
      KIND_BRIGHTNESS_TITLE_STEP -> view.findViewById<TextView>(R.id.galtalorBrightnessTitleStep)
      KIND_BLUR_TITLE_STEP -> view.findViewById<TextView>(R.id.galtalorBlurTitleStep)
      KIND_LIGHT_TITLE_STEP -> view.findViewById<TextView>(R.id.galtalorLightTitleStep)
      // These seven codes are the icon and chevron kinds. Any code missing from this list would be
      // resolved as the position title instead.
      KIND_POSITION_ICON_STEP, KIND_BLUR_ICON_STEP,
      KIND_BRIGHTNESS_ICON_STEP, KIND_LIGHT_ICON_STEP,
      KIND_POSITION_CHEVRON_STEP, KIND_BLUR_CHEVRON_STEP,
      KIND_LIGHT_CHEVRON_STEP ->
        findIcon()
      else -> view.findViewById<TextView>(R.id.galtalor_position_title_step)
    }

  /**
   * Codes 0 to 9 are each used exactly once. A code outside that range, for example 10 or -1,
   * returns the position title view.
   */
  companion object {
    private const val KIND_POSITION_ICON_STEP = 9
    private const val KIND_BLUR_ICON_STEP = 1
    private const val KIND_BLUR_TITLE_STEP = 2
    private const val KIND_BRIGHTNESS_ICON_STEP = 3
    private const val KIND_BRIGHTNESS_TITLE_STEP = 4
    private const val KIND_LIGHT_ICON_STEP = 6
    private const val KIND_POSITION_CHEVRON_STEP = 8
    private const val KIND_LIGHT_TITLE_STEP = 7
    private const val KIND_BLUR_CHEVRON_STEP = 0
    private const val KIND_LIGHT_CHEVRON_STEP = 5
  }
}
