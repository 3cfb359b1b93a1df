/*
 * A list row built on ConstraintLayout that inflates a fixed layout, shows an icon, a title and a
 * subtitle read from XML attributes, and restyles itself each time `state` is assigned. The child
 * views are looked up by id lazily, so the first access must come after the inflate call in init.
 * Assigning `state` swaps the backgrounds, tint, alpha and title content description together. The
 * title colors captured at init are restored when leaving SELECTED. onSizeChanged installs a
 * rounded outline sized to the current bounds.
 */
package co.galtalor.sdk.presentation.flow.views

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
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

class DocumentOptionView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * Each lazy keeps the result of its first lookup, even null, so touching one before inflation
     * would fix that view as null for the life of this object.
     */
    private val iconLazy = lazy {
        findViewById<ImageView>(R.id.galtalorDocOptionIcon)
    }

    private val titleLazy = lazy {
        findViewById<TextView>(R.id.galtalorDocOptionTitle)
    }

    private val subtitleLazy = lazy {
        findViewById<TextView>(R.id.galtalorDocOptionSubtitle)
    }

    private val backgroundLazy = lazy {
        findViewById<ConstraintLayout>(R.id.galtalorDocOptionViewBackground)
    }

    private val iconBackgroundLazy = lazy {
        findViewById<ImageView>(R.id.galtalorDocOptionIconBackground)
    }

    private val splitBorderLazy = lazy {
        findViewById<View>(R.id.galtalorDocOptionSplitBorder)
    }

    private val galtalorDocOptionIcon: ImageView? by iconLazy

    private val galtalorDocOptionTitle: TextView? by titleLazy

    private val galtalorDocOptionSubtitle: TextView? by subtitleLazy

    private val galtalorDocOptionViewBackground: ConstraintLayout? by backgroundLazy

    private val galtalorDocOptionIconBackground: ImageView? by iconBackgroundLazy

    private val galtalorDocOptionSplitBorder: View? by splitBorderLazy

    private var iconDrawable: Drawable? = null

    /**
     * Captured once after inflation, so ENABLED and DISABLED can put back the title color that
     * SELECTED replaced with the primary color.
     */
    private var titleDefaultColors: ColorStateList? = null

    /**
     * Each assignment redoes all styling, even when the value is unchanged. Assigning null stores
     * null but leaves the current look in place.
     */
    var state: OptionState? = null
        set(value) {
            field = value
            when (value) {
                OptionState.ENABLED -> {
                    galtalorDocOptionViewBackground?.background = ContextCompat.getDrawable(context, R.drawable.galtalor_sdk_doc_selector_bg)
                    galtalorDocOptionIconBackground?.setImageResource(R.drawable.galtalor_sdk_doc_selector_icon_bg)
                    galtalorDocOptionIconBackground?.alpha = 0.25f
                    galtalorDocOptionSplitBorder?.setBackgroundColor(ContextCompat.getColor(context, R.color.galtalorGrey))
                    // The `!!` makes the setter throw if the icon view is absent. The tint goes on
                    // whatever drawable the icon holds, which init set from the attribute.
                    DrawableCompat.setTint(galtalorDocOptionIcon!!.drawable, resources.getColor(R.color.galtalorPrimary))
                    galtalorDocOptionIcon?.alpha = 1.0f
                    titleDefaultColors?.let { galtalorDocOptionTitle?.setTextColor(it) }
                    galtalorDocOptionTitle?.alpha = 1.0f
                    galtalorDocOptionSubtitle?.alpha = 1.0f
                    // Rebuilt from the current text with a space after each character, so "RG"
                    // becomes "R G ". Because the text is reread each time, repeated assignments
                    // never stack prefixes.
                    galtalorDocOptionTitle?.contentDescription = galtalorDocOptionTitle?.text?.map { "$it " }?.joinToString(separator = "")
                    // ENABLED and DISABLED both prefix the deselected announcement. Only SELECTED
                    // uses the selected one.
                    galtalorDocOptionTitle?.contentDescription = "${context.getString(R.string.galtalor_talkback_deselected_option)}${galtalorDocOptionTitle?.contentDescription}"
                }

                OptionState.DISABLED -> {
                    galtalorDocOptionViewBackground?.background = ContextCompat.getDrawable(context, R.drawable.galtalor_sdk_doc_selector_bg)
                    galtalorDocOptionIconBackground?.setImageResource(R.drawable.galtalor_sdk_doc_selector_icon_bg)
                    galtalorDocOptionIconBackground?.alpha = 0.25f
                    DrawableCompat.setTint(galtalorDocOptionIcon!!.drawable, resources.getColor(R.color.galtalorPrimary))
                    // DISABLED matches ENABLED except that the icon, title and subtitle drop to
                    // 0.4 alpha.
                    galtalorDocOptionIcon?.alpha = 0.4f
                    galtalorDocOptionSplitBorder?.setBackgroundColor(ContextCompat.getColor(context, R.color.galtalorGrey))
                    titleDefaultColors?.let { galtalorDocOptionTitle?.setTextColor(it) }
                    galtalorDocOptionTitle?.alpha = 0.4f
                    galtalorDocOptionSubtitle?.alpha = 0.4f
                    galtalorDocOptionTitle?.contentDescription = galtalorDocOptionTitle?.text?.map { "$it " }?.joinToString(separator = "")
                    galtalorDocOptionTitle?.contentDescription = "${context.getString(R.string.galtalor_talkback_deselected_option)}${galtalorDocOptionTitle?.contentDescription}"
                }

                // SELECTED uses the selected drawables and a fully opaque icon background. It
                // tints the icon with the button text color and turns the border and title to the
                // primary color.
                OptionState.SELECTED -> {
                    galtalorDocOptionViewBackground?.background = ContextCompat.getDrawable(context, R.drawable.galtalor_sdk_doc_selector_selected_bg)
                    galtalorDocOptionIconBackground?.setImageResource(R.drawable.galtalor_sdk_doc_selector_icon_selected_bg)
                    galtalorDocOptionIconBackground?.alpha = 1f
                    DrawableCompat.setTint(galtalorDocOptionIcon!!.drawable, resources.getColor(R.color.galtalorTextButton))
                    galtalorDocOptionIcon?.alpha = 1f
                    galtalorDocOptionSplitBorder?.setBackgroundColor(ContextCompat.getColor(context, R.color.galtalorPrimary))
                    galtalorDocOptionTitle?.setTextColor(resources.getColor(R.color.galtalorPrimary))
                    galtalorDocOptionTitle?.alpha = 1.0f
                    galtalorDocOptionSubtitle?.alpha = 1.0f
                    galtalorDocOptionTitle?.contentDescription = galtalorDocOptionTitle?.text?.map { "$it " }?.joinToString(separator = "")
                    galtalorDocOptionTitle?.contentDescription = "${context.getString(R.string.galtalor_talkback_selected_option)}${galtalorDocOptionTitle?.contentDescription}"
                }

                null -> {
                }
            }
        }

    /**
     * The layout must be inflated before any lazy view property is read, which is why capturing
     * the title colors follows it.
     */
    init {
        LayoutInflater.from(this.context)
                .inflate(R.layout.galtalor_doc_option_view, this)
        titleDefaultColors = galtalorDocOptionTitle?.textColors

        // The indexes read below (0 icon, 1 subtitle, 2 title) are positions in the
        // R.styleable.DocumentOptionView array.
        val backgroundTypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.DocumentOptionView,
                0, 0)

        try {
            // A missing attribute yields the default -1 as the resource id.
            iconDrawable = AppCompatResources.getDrawable(context, backgroundTypedArray.getResourceId(0, -1))
            galtalorDocOptionIcon?.setImageDrawable(iconDrawable)
            setUpText(backgroundTypedArray)
        } finally {
            // Recycling in finally returns the TypedArray even if a resource lookup or setText
            // throws.
            backgroundTypedArray.recycle()
        }
    }

    private fun setUpText(backgroundTypedArray: TypedArray) {
        galtalorDocOptionTitle?.setText(backgroundTypedArray.getResourceId(2, -1))
        galtalorDocOptionSubtitle?.setText(backgroundTypedArray.getResourceId(1, -1))
    }

    /**
     * Holds a fixed size, so a new instance is needed whenever the view is resized. For a 300 by
     * 120 view the outline is the rectangle 0,0 to 300,120 with corner radius 8 pixels.
     */
    @TargetApi(21)
    class RoundRectOutlineProvider(internal val width: Int, internal val height: Int) : ViewOutlineProvider() {

        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, width, height, 8.0f)
        }
    }

    enum class OptionState {
        ENABLED,
        DISABLED,
        SELECTED
    }

    /**
     * Swaps in a new provider on every size change so the outline keeps to the new width and
     * height.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        outlineProvider = RoundRectOutlineProvider(width, height)
    }
}
