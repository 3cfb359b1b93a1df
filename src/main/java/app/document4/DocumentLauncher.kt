/*
 * Starts the document capture flow, and also holds shared settable state, colour helpers and
 * constant tables. launchDocumentCapture builds a capture intent and then starts either that
 * intent or a tutorial intent that carries it, always with request code 3. Camera capture is used
 * when the type's ordinal is not 1 and both OpenCV and the galtalor-sdk native library load;
 * manual capture is used otherwise. The colour helpers convert between L*, linearized sRGB
 * luminance and XYZ scaled to a D65 white with Y = 100.
 */
package app.document4

import android.app.Activity
import android.content.Intent
import app.color.ColorConverter
import co.galtalor.toolkit.core.DocType as DocumentType
import app.files.BitmapStorage
import app.api.CoroutineResults
import app.upload3.UploadProgressTracker
import config.AuthKeyHolder
import auth.CvConfigHolder
import co.galtalor.sdk.configs.RemoteConfigsProvider
import co.galtalor.sdk.presentation.document.camera.views.DocumentCaptureActivity
import co.galtalor.sdk.presentation.document.manual.views.ManualDocumentCaptureActivity
import co.galtalor.sdk.presentation.tutorial.TutorialActivity
import co.galtalor.toolkit.GaltaLorNativeCV
import androidx.core.R
import com.google.mlkit.vision.face.FaceDetector
import kotlin.coroutines.Continuation
import kotlin.math.pow
import marker.NullMarker

object DocumentLauncher {
    @JvmStatic
    fun launchDocumentCapture(activity: Activity, requestConfig: DocumentCaptureRequest) {
        // Built for every type but started only for the four types listed below. It carries the
        // capture intent as the capture_intent extra, together with the type and the request code.
        val tutorialIntent = Intent(activity, TutorialActivity::class.java)
        val documentType = requestConfig.documentType

        // The document type at ordinal 1 always goes to manual capture.
        val captureIntent: Intent = if (documentType.ordinal != 1) {
            // A false result skips the native library and falls back to manual capture.
            var tryOpenCv = org.opencv.android.OpenCVLoader.initDebug()
            if (tryOpenCv) {
                try {
                    // A missing library throws UnsatisfiedLinkError, which is caught and also
                    // leads to manual capture. setConfigs runs only after a successful load.
                    System.loadLibrary("galtalor-sdk")
                    GaltaLorNativeCV.setConfigs(RemoteConfigsProvider.opencvConfigs)
                } catch (error: UnsatisfiedLinkError) {
                    tryOpenCv = false
                }
            }

            if (tryOpenCv) {
                val capIntent = Intent(activity, DocumentCaptureActivity::class.java)
                capIntent.putExtra("document_type", documentType)
                capIntent
            } else {
                val manualIntent = Intent(activity, ManualDocumentCaptureActivity::class.java)
                manualIntent.putExtra("document_type", documentType)
                manualIntent
            }
        } else {
            val manualIntent = Intent(activity, ManualDocumentCaptureActivity::class.java)
            manualIntent.putExtra("document_type", documentType)
            manualIntent
        }

        tutorialIntent.putExtra("capture_intent", captureIntent)
        tutorialIntent.putExtra("document_type", documentType)
        tutorialIntent.putExtra("requestCode", REQUEST_CODE)

        // CNH, RG_BACK, RG_FRONT and CRLV open the tutorial first. Every other type starts capture
        // directly, with the same request code.
        val resultIntent = if (
            documentType in arrayOf(
                DocumentType.CNH,
                DocumentType.RG_BACK,
                DocumentType.RG_FRONT,
                DocumentType.CRLV
            )
        ) {
            tutorialIntent
        } else {
            captureIntent
        }

        activity.startActivityForResult(resultIntent, REQUEST_CODE)
    }

    @JvmField
    var cvConfigHolder: CvConfigHolder? = null

    // The SDK's picture storage, set by SdkInitializer.initialize.
    lateinit var localDataSource: BitmapStorage

    // Sends the SDK's pictures with the host app's key (AuthKeyHolder); made on the first upload.
    val remoteDataSource: UploadProgressTracker by lazy {
        // AuthKeyHolder.authKey is read once, on first access. A null key becomes an empty string,
        // and later key changes do not reach the cached uploader.
        UploadProgressTracker(AuthKeyHolder.authKey.orEmpty(), CoroutineResults.getApiClient().filesEndpoints())
    }

    @JvmField
    var faceDetector: FaceDetector? = null

    // Converts an L* lightness value to the matching grey ARGB color.
    @JvmStatic
    fun labToArgb(labComponent: Float): Int {
        // L* below 1 returns opaque black (0xFF000000), and L* above 99 returns opaque white
        // (0xFFFFFFFF).
        if (labComponent < 1.0f) return -16777216
        if (labComponent > 99.0f) return -1
        // fy is the Lab f(Y). For L* = 50, fy = 66/116 ≈ 0.569.
        val fy = (labComponent + 16.0f) / 116.0f
        val yFactor =
            if (labComponent > 8.0f) fy * fy * fy else (labComponent / 903.2963f).toFloat()
        val cubed = fy * fy * fy
        // With a and b taken as zero, X and Z reuse fy and pick the cube or the linear form by the
        // 0.008856 threshold. For grey, fy*116-16 is just L* again.
        val aboveEpsilon = cubed > 0.008856452f
        val xFactor = if (aboveEpsilon) cubed else ((fy * 116.0f) - 16.0f) / 903.2963f
        val zFactor = if (!aboveEpsilon) ((fy * 116.0f) - 16.0f) / 903.2963f else cubed
        val whitePoint = d65WhitePoint
        // Factors are scaled by D65 X, Y and Z, so L* 50 reaches ColorConverter with Y ≈ 18.42.
        return ColorConverter.argbFromXyz(
            whitePoint[0] * xFactor,
            whitePoint[1] * yFactor,
            whitePoint[2] * zFactor
        )
    }

    // Linearizes an sRGB channel (0..255) and scales it to 0..100.
    @JvmStatic
    fun channelToLuminance(channelValue: Int): Float {
        // A channel of 128 gives 0.502, which is above 0.04045, so ((0.502+0.055)/1.055)^2.4 ≈
        // 0.216 and the result is 21.6. Channels up to 10 take the linear segment.
        var normalized = channelValue.toFloat() / 255.0f
        normalized = if (normalized <= 0.04045f) {
            normalized / 12.92f
        } else {
            ((normalized + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
        }
        return normalized * 100.0f
    }

    @JvmStatic
    fun midGrayLuminance(): Float {
        // This is the Y of L* 50: ((50+16)/116)^3 × 100 ≈ 18.42, the same value labToArgb computes
        // for 50.
        val icmCtmExpFactor = (50.0f + 16.0) / 116.0
        return icmCtmExpFactor.pow(3.0).toFloat() * 100.0f
    }

    /**
     * If one of these arrays is passed to obtainStyledAttributes, each id's position in it is its
     * TypedArray index, so the order must not change.
     */
    @JvmField
    val styleableColorAttrs = intArrayOf(
        android.R.attr.color,
        android.R.attr.alpha,
        android.R.attr.lStar,
        R.attr.alpha,
        R.attr.lStar
    )

    @JvmField
    val styleableFontAttrs = intArrayOf(
        R.attr.fontProviderAuthority,
        R.attr.fontProviderCerts,
        R.attr.fontProviderFetchStrategy,
        R.attr.fontProviderFetchTimeout,
        R.attr.fontProviderPackage,
        R.attr.fontProviderQuery,
        R.attr.fontProviderSystemFontFamily
    )

    @JvmField
    val styleableFontFamilyAttrs = intArrayOf(
        android.R.attr.font,
        android.R.attr.fontWeight,
        android.R.attr.fontStyle,
        android.R.attr.ttcIndex,
        android.R.attr.fontVariationSettings,
        R.attr.font,
        R.attr.fontStyle,
        R.attr.fontVariationSettings,
        R.attr.fontWeight,
        R.attr.ttcIndex
    )

    @JvmField
    val styleableGradientAttrs = intArrayOf(
        android.R.attr.startColor,
        android.R.attr.endColor,
        android.R.attr.type,
        android.R.attr.centerX,
        android.R.attr.centerY,
        android.R.attr.gradientRadius,
        android.R.attr.tileMode,
        android.R.attr.centerColor,
        android.R.attr.startX,
        android.R.attr.startY,
        android.R.attr.endX,
        android.R.attr.endY
    )

    @JvmField
    val styleableColorOffsetAttrs =
        intArrayOf(android.R.attr.color, android.R.attr.offset)

    @JvmField
    val styleableCalendarAttrs = intArrayOf(
        br.com.altelio.contadigital.R.attr.mcv_allowClickDaysOutsideCurrentMonth,
        br.com.altelio.contadigital.R.attr.mcv_arrowColor,
        br.com.altelio.contadigital.R.attr.mcv_calendarMode,
        br.com.altelio.contadigital.R.attr.mcv_dateTextAppearance,
        br.com.altelio.contadigital.R.attr.mcv_firstDayOfWeek,
        br.com.altelio.contadigital.R.attr.mcv_headerTextAppearance,
        br.com.altelio.contadigital.R.attr.mcv_leftArrowMask,
        br.com.altelio.contadigital.R.attr.mcv_monthLabels,
        br.com.altelio.contadigital.R.attr.mcv_rightArrowMask,
        br.com.altelio.contadigital.R.attr.mcv_selectionColor,
        br.com.altelio.contadigital.R.attr.mcv_selectionMode,
        br.com.altelio.contadigital.R.attr.mcv_showOtherDates,
        br.com.altelio.contadigital.R.attr.mcv_showWeekDays,
        br.com.altelio.contadigital.R.attr.mcv_tileHeight,
        br.com.altelio.contadigital.R.attr.mcv_tileSize,
        br.com.altelio.contadigital.R.attr.mcv_tileWidth,
        br.com.altelio.contadigital.R.attr.mcv_titleAnimationOrientation,
        br.com.altelio.contadigital.R.attr.mcv_weekDayLabels,
        br.com.altelio.contadigital.R.attr.mcv_weekDayTextAppearance
    )

    /**
     * A shared zero-length array, reusable wherever an empty one is needed without allocating.
     */
    @JvmField
    val emptyContinuations: Array<Continuation<*>> = arrayOf()

    @JvmField
    val nullMarker = NullMarker.NULL

    /**
     * This matrix and xyzToRgbBradford are inverses: the first row here times the first column
     * there gives about 0.99999, and first row times second column gives about 0.
     */
    @JvmField
    val rgbToXyzBradford = arrayOf(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
    )

    @JvmField
    val xyzToRgbBradford = arrayOf(
        floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
        floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
        floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
    )

    /**
     * The white point on a 0..100 scale, matching channelToLuminance's output range. labToArgb
     * reads it.
     */
    @JvmField
    val d65WhitePoint = floatArrayOf(95.047f, 100.000f, 108.883f)

    /**
     * Each row sums to the matching d65WhitePoint entry divided by 100, so channels all at 100 map
     * to the white point. The middle row gives Y from linearized channels.
     */
    @JvmField
    val srgbToXyz = arrayOf(
        floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
    )

    @JvmField
    val styleableDotsAttrs = intArrayOf(
        br.com.altelio.contadigital.R.attr.dotsClickable,
        br.com.altelio.contadigital.R.attr.dotsColor,
        br.com.altelio.contadigital.R.attr.dotsCornerRadius,
        br.com.altelio.contadigital.R.attr.dotsElevation,
        br.com.altelio.contadigital.R.attr.dotsSize,
        br.com.altelio.contadigital.R.attr.dotsSpacing,
        br.com.altelio.contadigital.R.attr.dotsWidthFactor,
        br.com.altelio.contadigital.R.attr.progressMode,
        br.com.altelio.contadigital.R.attr.selectedDotColor
    )

    @JvmField
    val styleableSpringDotsAttrs = intArrayOf(
        br.com.altelio.contadigital.R.attr.dampingRatio,
        br.com.altelio.contadigital.R.attr.dotsClickable,
        br.com.altelio.contadigital.R.attr.dotsColor,
        br.com.altelio.contadigital.R.attr.dotsCornerRadius,
        br.com.altelio.contadigital.R.attr.dotsSize,
        br.com.altelio.contadigital.R.attr.dotsSpacing,
        br.com.altelio.contadigital.R.attr.dotsStrokeColor,
        br.com.altelio.contadigital.R.attr.dotsStrokeWidth,
        br.com.altelio.contadigital.R.attr.stiffness
    )

    @JvmField
    val styleableDotsStrokeAttrs = intArrayOf(
        br.com.altelio.contadigital.R.attr.dotsClickable,
        br.com.altelio.contadigital.R.attr.dotsColor,
        br.com.altelio.contadigital.R.attr.dotsCornerRadius,
        br.com.altelio.contadigital.R.attr.dotsSize,
        br.com.altelio.contadigital.R.attr.dotsSpacing,
        br.com.altelio.contadigital.R.attr.dotsStrokeColor,
        br.com.altelio.contadigital.R.attr.dotsStrokeWidth
    )

    /**
     * Used both as the tutorial's requestCode extra and as the code passed to
     * startActivityForResult.
     */
    private const val REQUEST_CODE = 3
}
