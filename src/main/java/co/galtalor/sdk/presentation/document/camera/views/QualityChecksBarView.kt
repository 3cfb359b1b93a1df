/*
 * Shows a tip line and a QualityCheckView step bar for the document capture screen, turning a
 * failure or status code into step changes plus a tip message and color. showCheckResult maps a
 * numeric code to a QualityCheck.Failure, and showQualityFailure feeds it through the private
 * set*Check helpers, each of which calls one transition on the step bar. Because the bar refuses
 * backward moves, the outcome of a failure depends on the state earlier calls left; only the
 * position-error paths reset it. setAllStepsFailed and setAllStepsPassed put the bar in FINISH,
 * after which its transitions are ignored until a reset.
 */
package co.galtalor.sdk.presentation.document.camera.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes

import br.com.altelio.contadigital.R

import co.galtalor.toolkit.core.DocType as DocumentType

class QualityChecksBarView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val logTag = "QualityChecksBarView"
    private var qualityCheckView: QualityCheckView? = null

    /**
     * If the layout lacks galtalorTestBar, qualityCheckView stays null and every step update below
     * does nothing.
     */
    init {
        LayoutInflater.from(this.context).inflate(R.layout.camera_tips, this)
        qualityCheckView = findViewById(R.id.galtalorTestBar)
        qualityCheckView?.reset()
    }

    private val txtTip: TextView by lazy { findViewById(R.id.txtTip) }

    fun showPositionError() {
        setPositionCheck(false)
        setTipMessage(getText(R.string.position_error_doc0))
        setTipTextColor(R.color.galtalorDarkWarningPrimary)
    }

    fun showSavingImage() {
        setTipMessage(getText(R.string.txt_saving_image_wait))
        setTipTextColor(R.color.galtalorDarkPrimary)
    }

    fun showImageSaved() {
        setTipMessage(getText(R.string.txt_saving_image))
        setTipTextColor(R.color.galtalorDarkSuccessPrimary)
    }

    /**
     * Writes the bar's state directly instead of going through its transitions, giving every row
     * 3; setAllStepsPassed below does the same with 4.
     */
    fun setAllStepsFailed() {
        qualityCheckView?.apply {
            state = QualityCheckView.STATE_FINISH

            positionStep?.applyStep(3)
            lightStep?.applyStep(3)
            blurStep?.applyStep(3)
            brightnessStep?.applyStep(3)
        }
    }

    fun setAllStepsPassed() {
        qualityCheckView?.apply {
            state = QualityCheckView.STATE_FINISH
            positionStep?.applyStep(4)
            lightStep?.applyStep(4)
            blurStep?.applyStep(4)
            brightnessStep?.applyStep(4)
        }
    }

    /**
     * A null docType or an ordinal above 12 falls to the else branch and throws; only the tip text
     * is set, so the tip color stays as it was.
     */
    fun setMessageByDocType(docType: DocumentType?) {
        // Document types are grouped by their position in DocumentType
        when (docType?.ordinal) {
            0, 1, 4, 7, 10 -> {
                setTipMessage(getText(R.string.position_error_doc0))
            }
            2, 5, 8, 11 -> {
                setTipMessage(getText(R.string.position_error_doc1))
            }
            3, 6, 9, 12 -> {
                setTipMessage(getText(R.string.position_error_doc2))
            }
            else -> {
                throw  IllegalArgumentException("Invalid doctype: ${docType?.name}")
            }
        }
    }

    fun showQualityFailure(fail: QualityCheck.Failure) {
        // Only CropError resets the bar; the other branches build on the current state, so e.g.
        // after the bar reaches BLUR_ERROR a later BrightnessTooHigh changes just the tip text and
        // color.
        when (fail) {
            QualityCheck.Failure.CropError -> {
                setPositionCheck(false)
                setTipMessage(getText(R.string.position_error_doc0))
                setTipTextColor(R.color.galtalorDarkWarningPrimary)
            }
            QualityCheck.Failure.BrightnessTooHigh -> {
                setPositionCheck(true)
                setBrightnessCheck(false)
                setTipMessage(getText(R.string.txt_clear_brightness_error))
                setTipTextColor(R.color.galtalorDarkWarningPrimary)
            }
            QualityCheck.Failure.BrightnessTooLow -> {
                setPositionCheck(true)
                setBrightnessCheck(false)
                setTipMessage(getText(R.string.txt_dark_brightness_error))
                setTipTextColor(R.color.galtalorDarkWarningPrimary)
            }
            QualityCheck.Failure.TooManyBlur -> {
                setPositionCheck(true)
                setBrightnessCheck(true)
                setBlurCheck(false)
                setTipMessage(getText(R.string.blurriness_error))
                setTipTextColor(R.color.galtalorDarkWarningPrimary)
            }
            // Traced from INITIAL: showPositionError gives POSITION_ERROR, showLightError gives
            // LIGHT_ERROR, showBlurError gives BLUR_ERROR with brightness at 2, and
            // setReflectionCheck(false) calls showBlurError again, which returns, leaving
            // BLUR_ERROR.
            QualityCheck.Failure.Brightspot -> {
                setPositionCheck(true)
                setBrightnessCheck(true)
                setBlurCheck(true)
                setReflectionCheck(false)
                setTipMessage(getText(R.string.brightspot_error))
                setTipTextColor(R.color.galtalorDarkWarningPrimary)
            }
        }
    }

    /**
     * Shows the error code of a capture status: 1 position, 2 too bright, 3 too dark, 4 blur,
     * 5 reflection, the order of [QualityCheck.Failure].
     */
    fun showCheckResult(code: Int) {
        // Codes run from 1; a code of 0 or above the number of Failure values indexes outside the
        // array and throws.
        showQualityFailure(QualityCheck.Failure.values()[code - 1])
    }

    private fun setTipMessage(text: String) {
        setTipText(text)
    }

    private fun setTipText(text: String) {
        findViewById<TextView>(R.id.txtTip).text = text
        Log.d(logTag, text)
    }

    private fun setTipTextColor(@ColorRes colorRes: Int) {
        findViewById<TextView>(R.id.txtTip).setTextColor(resources.getColor(colorRes))
    }


    fun getText(id: Int): String = context.getString(id)

    /**
     * True runs showPositionError, so a passed position check gives the position row 3 and the
     * light row 2; false resets the whole bar to its starting values.
     */
    private fun setPositionCheck(position_ok: Boolean) {
        if (position_ok) {
            qualityCheckView?.showPositionError()
        } else {
            qualityCheckView?.reset()
        }
    }

    /**
     * True advances to LIGHT_ERROR; false only advances to POSITION_ERROR, which is ignored if the
     * bar is already past INITIAL.
     */
    private fun setBrightnessCheck(brightness_ok: Boolean) {
        if (brightness_ok) {
            qualityCheckView?.showLightError()
        } else {
            qualityCheckView?.showPositionError()
        }
    }

    /**
     * False calls showBlurError; true finishes the bar directly, giving the brightness row 3 once,
     * since the FINISH check makes a repeat call do nothing.
     */
    private fun setReflectionCheck(reflection_ok: Boolean) {
        if (reflection_ok.not()) {
            qualityCheckView?.showBlurError()
        } else {
            qualityCheckView?.run {
                if (state == QualityCheckView.STATE_FINISH)
                    return@run
                state = QualityCheckView.STATE_FINISH
                brightnessStep?.applyStep(3)
            }
        }
    }

    /**
     * True advances to BLUR_ERROR; false advances only as far as LIGHT_ERROR.
     */
    private fun setBlurCheck(blur_ok: Boolean) {
        if (blur_ok) {
            qualityCheckView?.showBlurError()
        } else {
            qualityCheckView?.showLightError()
        }
    }
}
