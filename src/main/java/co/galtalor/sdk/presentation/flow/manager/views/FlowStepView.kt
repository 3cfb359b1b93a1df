/*
 * Draws one flow step as a compound view: an icon, a label and an optional spacer, inflated into
 * this LinearLayout. At construction, styled attributes supply the icon, its size, the label and
 * whether the spacer shows. After that, the state setter switches the icon, opacity and
 * accessibility description among three looks, and setIconSizeInSdp can resize the icon. State is
 * applied only when set, so a fresh view shows its attribute icon at full opacity.
 */
package co.galtalor.sdk.presentation.flow.manager.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.DrawableLoader
import br.com.altelio.contadigital.R

class FlowStepView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Icon from the styled attributes, shown for ENABLE and DISABLE.
     */
    private var iconDrawable: Drawable? = null
    /**
     * Check drawable shown in place of iconDrawable once the step is PASS.
     */
    private var iconResId: Int = 0
    private val galtalorFlowStepIcon: ImageView? by lazy { findViewById<ImageView>(R.id.galtalorFlowStepIcon) }
    private val galtalorFlowStepSpacer: ImageView? by lazy { findViewById<ImageView>(R.id.galtalorFlowStepSpacer) }
    private val galtalorFlowStepText: TextView? by lazy { findViewById<TextView>(R.id.galtalorFlowStepText) }
    /**
     * Setting null stores it and returns before touching any view. The description is rebuilt from
     * the label's current text, so a later label change leaves it stale until state is set again.
     */
    var state: StepState? = null
        set(state) {
            field = state
            when (state?.ordinal ?: return) {
                0 -> {
                    galtalorFlowStepIcon?.setImageDrawable(iconDrawable)
                    galtalorFlowStepIcon?.setAlpha(1.0f)
                    galtalorFlowStepText?.setAlpha(1.0f)
                    galtalorFlowStepText?.setContentDescription(galtalorFlowStepText?.getText())
                }
                1 -> {
                    galtalorFlowStepIcon?.setImageDrawable(iconDrawable)
                    // A pending step dims icon and label to 40% opacity, and its description is
                    // the incomplete-step string followed by the label.
                    galtalorFlowStepIcon?.setAlpha(0.4f)
                    galtalorFlowStepText?.setAlpha(0.4f)
                    val sb = StringBuilder()
                    sb.append(context.getString(R.string.galtalor_talkback_incomplete_step))
                    sb.append(galtalorFlowStepText?.getText())
                    galtalorFlowStepText?.setContentDescription(sb.toString())
                }
                2 -> {
                    // A passed step shows the check icon at full opacity while the label stays
                    // dimmed.
                    galtalorFlowStepIcon?.setImageResource(iconResId)
                    galtalorFlowStepIcon?.setAlpha(1.0f)
                    galtalorFlowStepText?.setAlpha(0.4f)
                    val sb2 = StringBuilder()
                    sb2.append(context.getString(R.string.galtalor_talkback_complete_step))
                    sb2.append(galtalorFlowStepText?.getText())
                    galtalorFlowStepText?.setContentDescription(sb2.toString())
                }
            }
        }

    init {
        // Inflation comes first so the lazy child lookups used by the helpers below find the
        // views.
        LayoutInflater.from(context).inflate(R.layout.galtalor_flow_step, this)
        // Indices passed to the getters are positions in the FlowStepView styleable: 0 icon, 1
        // height, 2 width, 3 label, 4 spacer flag.
        val a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlowStepView, 0, 0)
        try {
            applyAttributes(context, a)
            setText(a)
            setUpSpacer(a)
        } finally {
            // Recycled in finally so the TypedArray is returned even if a helper throws.
            a.recycle()
        }
    }

    private fun setUpSpacer(a: TypedArray) {
        // A missing attribute defaults to true, so the spacer shows unless turned off.
        if (a.getBoolean(4, true)) {
            this.galtalorFlowStepSpacer?.setVisibility(View.VISIBLE)
        } else {
            this.galtalorFlowStepSpacer?.setVisibility(View.GONE)
        }
    }

    fun applyAttributes(context: Context, a: TypedArray) {
        iconResId = R.drawable.galtalor_sdk_flow_step_check
        // -1 marks a missing icon attribute and is passed to DrawableLoader as is.
        val resId = a.getResourceId(0, -1)
        iconDrawable = DrawableLoader.getDrawable(context, resId)
        galtalorFlowStepIcon?.setImageDrawable(iconDrawable)

        // Width and height each fall back to 67sdp in pixels when not given.
        galtalorFlowStepIcon?.layoutParams?.width = a.getDimensionPixelSize(2, resources.getDimension(R.dimen._67sdp).toInt())
        galtalorFlowStepIcon?.layoutParams?.height = a.getDimensionPixelSize(1, resources.getDimension(R.dimen._67sdp).toInt())
    }

    fun setIconSizeInSdp(value: Float) {
        // value is applied as pixels and truncated; FlowManagerActivity passes getDimension
        // results.
        galtalorFlowStepIcon?.layoutParams?.width = value.toInt()
        galtalorFlowStepIcon?.layoutParams?.height = value.toInt()
        galtalorFlowStepIcon?.invalidate()
    }

    private fun setText(a: TypedArray) {
        galtalorFlowStepText?.setText(a.getResourceId(3, R.string.galtalor_flow_title))
    }

    /**
     * The state setter switches on ordinal, so reordering these constants changes which look each
     * state gets.
     */
    public enum class StepState {
        ENABLE,
        DISABLE,
        PASS;
    }
}
