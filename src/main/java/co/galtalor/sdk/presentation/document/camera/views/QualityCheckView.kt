/*
 * Shows four quality-check rows (position, light, blur, brightness), each driven by a
 * QualityStepStyler built from views in an inflated layout. An integer state records how far the
 * checks have advanced, and each show*Error call gives the row it names value 3 and the row after
 * it value 2, but only when the state allows that move. The states advance as INITIAL,
 * POSITION_ERROR, LIGHT_ERROR, BLUR_ERROR; no call moves back, and reset is what returns the rows
 * to their starting values. FINISH is not set by any method here, yet it blocks every show*Error
 * call.
 */
package co.galtalor.sdk.presentation.document.camera.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.altelio.contadigital.R

import app.capture.QualityStepStyler

class QualityCheckView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val galtalorPositionTitleStep: TextView by lazy { findViewById(R.id.galtalorPositionTitle) }
    private val galtalorPositionIconStep: ImageView by lazy { findViewById(R.id.galtalorPositionIcon) }
    private val galtalorPositionChevronStep: ImageView by lazy { findViewById(R.id.galtalorPositionChevron) }
    private val galtalorLightTitleStep: TextView by lazy { findViewById(R.id.galtalorLightTitle) }
    private val galtalorLightIconStep: ImageView by lazy { findViewById(R.id.galtalorLightIcon) }
    private val galtalorLightChevronStep: ImageView by lazy { findViewById(R.id.galtalorLightChevron) }
    private val galtalorBlurTitleStep: TextView by lazy { findViewById(R.id.galtalorBlurTitle) }
    private val galtalorBlurIconStep: ImageView by lazy { findViewById(R.id.galtalorBlurIcon) }
    private val galtalorBlurChevronStep: ImageView by lazy { findViewById(R.id.galtalorBlurChevron) }
    private val galtalorBrightnessTitleStep: TextView by lazy { findViewById(R.id.galtalorBrightnessTitle) }
    private val galtalorBrightnessIconStep: ImageView by lazy { findViewById(R.id.galtalorBrightnessIcon) }

    var positionStep: QualityStepStyler? = null
    var lightStep: QualityStepStyler? = null
    var blurStep: QualityStepStyler? = null
    var brightnessStep: QualityStepStyler? = null

    init {
        // Inflation has to come first, because the lazy view fields below run findViewById on
        // first access, which happens while building the stylers; without the layout the lookups
        // would find nothing and the non-null fields would fail.
        LayoutInflater.from(this.context).inflate(R.layout.galtalor_test_step, this)

        positionStep = QualityStepStyler(
            galtalorPositionTitleStep, galtalorPositionIconStep,
            R.drawable.galtalor_sdk_camera_icon_feedback_position, galtalorPositionChevronStep
        )
        lightStep =
            QualityStepStyler(
                galtalorLightTitleStep, galtalorLightIconStep,
                R.drawable.galtalor_sdk_camera_icon_feedback_light, galtalorLightChevronStep
            )
        blurStep = QualityStepStyler(
            galtalorBlurTitleStep, galtalorBlurIconStep, R.drawable.galtalor_sdk_camera_icon_feedback_blur,
            galtalorBlurChevronStep
        )
        // The brightness row is the last one and has no chevron, so null is passed for it.
        brightnessStep = QualityStepStyler(
            galtalorBrightnessTitleStep,
            galtalorBrightnessIconStep,
            R.drawable.galtalor_sdk_camera_icon_feedback_brightspot,
            null
        )
        reset()
    }

    /**
     * Its initializer runs after the init block, so it overwrites the value reset set there; both
     * are STATE_INITIAL.
     */
    var state: Int = STATE_INITIAL

    fun reset() {
        state = STATE_INITIAL
        // The position row starts at 2 and the others at 1, the same 2 that each show*Error gives
        // to the row after the one it marks.
        positionStep?.applyStep(2)
        lightStep?.applyStep(1)
        blurStep?.applyStep(1)
        brightnessStep?.applyStep(1)
    }

    fun showPositionError() {
        // Runs only from STATE_INITIAL; every later state returns with nothing changed.
        if (state == STATE_POSITION_ERROR || state == STATE_LIGHT_ERROR || state == STATE_BLUR_ERROR ||
            state == STATE_FINISH
        ) {
            return
        }
        state = STATE_POSITION_ERROR
        positionStep?.applyStep(3)
        lightStep?.applyStep(2)
    }

    fun showLightError() {
        // Since && binds tighter than ||, this returns for LIGHT_ERROR, BLUR_ERROR or FINISH and
        // proceeds from INITIAL or POSITION_ERROR; from INITIAL the position row keeps its reset
        // value 2.
        if (state != STATE_INITIAL && state == STATE_LIGHT_ERROR || state == STATE_BLUR_ERROR ||
            state == STATE_FINISH
        ) {
            return
        }
        state = STATE_LIGHT_ERROR

        lightStep?.applyStep(3)
        blurStep?.applyStep(2)
    }

    fun showBlurError() {
        // Proceeds from INITIAL, POSITION_ERROR or LIGHT_ERROR; skipped rows keep earlier values,
        // e.g. from INITIAL the light row stays at 1.
        if (state != STATE_INITIAL && state == STATE_BLUR_ERROR || state == STATE_FINISH) {
            return
        }
        state = STATE_BLUR_ERROR
        blurStep?.applyStep(3)
        brightnessStep?.applyStep(2)
    }

    companion object {
        const val STATE_INITIAL = 0
        const val STATE_POSITION_ERROR = 1
        const val STATE_LIGHT_ERROR = 2
        const val STATE_BLUR_ERROR = 3
        const val STATE_FINISH = 4
    }
}
