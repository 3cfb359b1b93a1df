/*
 * A card for one side of a document that shows itself as enabled, disabled or complete, with a
 * title, subtitle and icon taken from layout attributes. Setting state stores the value, restyles
 * the card's background, icon, divider and texts, and rebuilds the content description that screen
 * readers announce. showComplete records COMPLETE without running that setter and instead places a
 * blurred copy of a captured image behind a hidden icon. onSizeChanged replaces the outline with a
 * rounded rectangle of the new size.
 */
package co.galtalor.sdk.presentation.flow.views

import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import br.com.altelio.contadigital.R
import util.STBlurUtils

class DocumentSideOptionView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr, 0) {

    /**
     * COMPLETE can be reached two ways: through state, which keeps the icon visible, or through
     * showComplete, which fades the icon out over the image.
     */
    enum class State {
        ENABLED, DISABLED, COMPLETE
    }

    /**
     * Backing field for state. showComplete writes it directly, so the setter's restyling does not
     * run.
     */
    private var currentState: State? = null

    var state: State?
        get() = currentState
        set(value) {
            currentState = value
            // ENABLED and DISABLED also switch isEnabled, while COMPLETE leaves it unchanged. The
            // description joins an optional prefix, the title and the subtitle; for example, title
            // Front and subtitle Photo give "Front. Photo" when enabled.
            when (value) {
                State.ENABLED -> {
                    setBackgroundEnabled()
                    contentDescription = titleView?.text.toString() + ". " + subtitleView?.text.toString()
                }
                State.DISABLED -> {
                    setBackgroundDisabled()
                    contentDescription = context.getString(R.string.galtalor_talkback_incomplete_step) + titleView?.text.toString() + ". " + subtitleView?.text.toString()
                }
                State.COMPLETE -> {
                    setBackgroundComplete()
                    contentDescription = context.getString(R.string.galtalor_talkback_complete_step) + titleView?.text.toString() + "." + subtitleView?.text.toString()
                }
                else -> {
                }
            }
        }

    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var iconBackground: ImageView? = null
    private var iconView: ImageView? = null
    private var splitBorder: View? = null
    private var defaultIcon: Drawable? = null
    private var backgroundLayout: ConstraintLayout? = null

    init {
        // The layout is inflated into this view first, so every child lookup below finds its view
        // in it.
        LayoutInflater.from(context).inflate(R.layout.galtalor_side_doc_option_view, this)
        titleView = findViewById(R.id.galtalorSideDocOptionTitle)
        subtitleView = findViewById(R.id.galtalorSideDocOptionSubtitle)
        iconView = findViewById(R.id.galtalorSideDocOptionIcon)
        splitBorder = findViewById(R.id.galtalorSideDocOptionSplitBorder)
        iconBackground = findViewById(R.id.galtalorSideDocOptionIconBackground)
        backgroundLayout = findViewById(R.id.galtalorSideDocOptionViewBackground)

        // The DocumentOptionView styleable is read by index: 0 is the icon, 2 the title and 1 the
        // subtitle. Calling recycle in finally releases the array even when loading throws.
        val styledAttributes = context.theme.obtainStyledAttributes(attr, R.styleable.DocumentOptionView, 0, 0)
        try {
            val drawableResId  = styledAttributes.getResourceId(0, -1)
            // Kept so that setBackgroundEnabled can put the attribute icon back.
            defaultIcon = AppCompatResources.getDrawable(context, drawableResId)
            iconView?.setImageDrawable(defaultIcon)
            setupText(styledAttributes)
        } finally {
            styledAttributes.recycle()
        }
    }

    fun showComplete(bitmap: Bitmap?) {
        currentState = State.COMPLETE
        setupCompleteLayout(bitmap)
    }

    private fun setupCompleteLayout(bitmap: Bitmap?) {
        backgroundLayout?.background = ContextCompat.getDrawable(context,
                R.drawable.galtalor_sdk_side_doc_selector_complete_bg)
        try {
            // A null bitmap makes the !! throw inside the try. The error is printed and the icon
            // background keeps its old image, but the rest of the complete styling still applies.
            val background = STBlurUtils.blurBitmap(bitmap!!, 0.04f)
            // Before layout the view has zero size, so the blurred bitmap is set as it is; after
            // layout it is scaled to the view's exact width and height without filtering. A null
            // iconBackground falls to the else branch, and its !! throws into the same catch.
            if (iconBackground?.width == 0 || iconBackground?.height == 0) {
                iconBackground?.setImageBitmap(background)
                iconBackground?.alpha = 1.0f
            } else {
                iconBackground?.setImageBitmap(Bitmap.createScaledBitmap(background, iconBackground!!.width, iconBackground!!.height, false))
                iconBackground?.alpha = 1.0f
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DrawableCompat.setTint(iconView!!.drawable, resources.getColor(R.color.galtalorSuccessPrimary))
        // The icon is hidden so that only the blurred image shows; setBackgroundEnabled returns it
        // to full opacity.
        iconView?.alpha = 0.0f
        splitBorder?.setBackgroundColor(ContextCompat.getColor(context, R.color.galtalorSuccessPrimary))

        titleView?.alpha = 1.0f
        titleView?.setTextColor(resources.getColor(R.color.galtalorSuccessPrimary))
        subtitleView?.alpha = 0.4f

        contentDescription = context.getString(R.string.galtalor_talkback_complete_step) + titleView?.text.toString() + ". " + subtitleView?.text.toString()
    }

    /**
     * The three styling methods set the same views, so switching state fully overwrites the
     * previous look.
     */
    private fun setBackgroundEnabled() {
        this.isEnabled = true
        backgroundLayout?.background = ContextCompat.getDrawable(context,
                R.drawable.galtalor_sdk_side_doc_selector_bg)
        iconBackground?.setImageResource(R.drawable.galtalor_sdk_doc_selector_icon_bg)
        DrawableCompat.setTint(iconView!!.drawable, resources.getColor(R.color.galtalorPrimary))
        // The tint is applied to the current drawable first, and then the icon from the layout
        // attributes is set again.
        iconView?.setImageDrawable(defaultIcon)
        iconView?.alpha = 1.0f
        splitBorder?.setBackgroundColor(ContextCompat.getColor(context, R.color.galtalorPrimary))
        titleView?.setTextColor(resources.getColor(R.color.galtalorPrimary))
        titleView?.alpha = 1f
        subtitleView?.alpha = 1.0f
    }

    private fun setBackgroundComplete() {
        backgroundLayout?.background = ContextCompat.getDrawable(context,
                R.drawable.galtalor_sdk_side_doc_selector_complete_bg)
        iconBackground?.setImageResource(R.drawable.galtalor_sdk_side_doc_selector_icon_complete_bg)
        DrawableCompat.setTint(iconView!!.drawable, resources.getColor(R.color.galtalorSuccessPrimary))
        iconView?.alpha = 1.0f
        splitBorder?.setBackgroundColor(ContextCompat.getColor(context, R.color.galtalorSuccessPrimary))
        titleView?.alpha = 1.0f
        titleView?.setTextColor(resources.getColor(R.color.galtalorSuccessPrimary))
        subtitleView?.alpha = 0.4f
    }

    /**
     * Disabled keeps the primary tint but dims the icon and both texts to 0.4 alpha and turns the
     * divider grey.
     */
    private fun setBackgroundDisabled() {
        this.isEnabled = false
        backgroundLayout?.background = ContextCompat.getDrawable(context,
                R.drawable.galtalor_sdk_doc_selector_bg)
        iconBackground?.setImageResource(R.drawable.galtalor_sdk_doc_selector_icon_bg)
        DrawableCompat.setTint(iconView!!.drawable, resources.getColor(R.color.galtalorPrimary))
        iconView?.alpha = 0.4f
        splitBorder?.setBackgroundColor(ContextCompat.getColor(context, R.color.galtalorGrey))
        titleView?.alpha = 0.4f
        subtitleView?.alpha = 0.4f
    }

    private fun setupText(styledAttributes: TypedArray) {
        titleView?.setText(styledAttributes.getResourceId(2, -1))
        subtitleView?.setText(styledAttributes.getResourceId(1, -1))
    }

    /**
     * The provider holds fixed dimensions, so a new one is created on every size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, ohH: Int) {
        outlineProvider = RoundRectOutlineProvider(w, h)
    }

    @TargetApi(21)
    class RoundRectOutlineProvider(private val width: Int, private val height: Int) : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            // The corner radius comes from the _7sdp dimension, and the rectangle covers the whole
            // view from its top-left corner.
            outline.setRoundRect(0, 0, width, height, view.resources.getDimension(R.dimen._7sdp))
        }
    }
}
