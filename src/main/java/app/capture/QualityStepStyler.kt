/*
 * Styles one quality-check row (an icon, a title and an optional chevron) from a small integer
 * state code. applyInitialStyle gives the grey look. applyStep picks warning, primary or success
 * colors and backgrounds for codes 2, 3 and 4, and falls back to the initial style for any other
 * code. In every branch the icon and chevron images are set before they are tinted, because both
 * tint helpers tint whatever drawable the view holds at that moment. Colors and drawables are
 * resolved fresh on each call, through the title view's context.
 */
package app.capture

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import br.com.altelio.contadigital.R

/**
 * Styles one quality-check row (icon, title and optional chevron) for a state code.
 */
class QualityStepStyler(
  private val titleView: TextView,
  private val iconView: ImageView,
  @DrawableRes checkIcon: Int,
  private val chevronView: ImageView?,
) {

  /**
   * Read on every access, so each color and drawable lookup uses the title view's current context.
   */
  private val context get() = titleView.context
  /**
   * Loaded once and reused by the initial style and by codes 2 and 3. Each tintIcon call therefore
   * replaces the tint left by the previous state on this same instance.
   */
  private val checkDrawable: Drawable? = AppCompatResources.getDrawable(context, checkIcon)

  /**
   * Applies the initial style: grey icon and title on a dotted grey circle, grey chevron.
   */
  fun applyInitialStyle() {
    iconView.setImageDrawable(checkDrawable)
    tintIcon(resolveColor(R.color.galtalorDarkGrey))
    iconView.background = loadDrawable(R.drawable.galtalor_circle_stroke_dotted_gray)
    titleView.setTextColor(resolveColor(R.color.galtalorDarkGrey))
    val chevronDrawable = loadDrawable(R.drawable.galtalor_ic_chevron_right)
    chevronView?.setImageDrawable(chevronDrawable)
    // Code 1 is the grey chevron tint. The image must be set just above, because tintChevron tints
    // the chevron's current drawable.
    tintChevron(1)
  }

  /**
   * Applies the style for [state]: 2 warning, 3 primary, 4 success; any other code
   * restores the initial style.
   */
  fun applyStep(state: Int) {
    // Codes 2, 3 and 4 each set the icon, background, title color and chevron together, so a row
    // never mixes two states.
    when (state) {
      2 -> {
        iconView.setImageDrawable(checkDrawable)
        tintIcon(resolveColor(R.color.galtalorDarkWarningPrimary))
        iconView.background = loadDrawable(R.drawable.galtalor_circle_stroke_solid_golden)
        titleView.setTextColor(resolveColor(R.color.galtalorDarkWarningPrimary))
        val chevronDrawable = loadDrawable(R.drawable.galtalor_ic_chevron_right)
        chevronView?.setImageDrawable(chevronDrawable)
        // Code 2 is the only state whose chevron tint (white) differs from its title color.
        tintChevron(2)
      }

      3 -> {
        iconView.setImageDrawable(checkDrawable)
        tintIcon(resolveColor(R.color.galtalorDarkPrimary))
        iconView.background = loadDrawable(R.drawable.galtalor_circle_stroke_solid_purple)
        titleView.setTextColor(resolveColor(R.color.galtalorDarkPrimary))
        val chevronDrawable = loadDrawable(R.drawable.galtalor_ic_chevron_right)
        chevronView?.setImageDrawable(chevronDrawable)
        tintChevron(3)
      }

      4 -> {
        // Success swaps in a different feedback-check drawable. A later code 2 or 3 puts
        // checkDrawable back on the icon.
        iconView.setImageDrawable(loadDrawable(R.drawable.galtalor_sdk_camera_icon_feedback_check))
        tintIcon(resolveColor(R.color.galtalorDarkSuccessPrimary))
        iconView.background = loadDrawable(R.drawable.galtalor_circle_stroke_solid_green)
        titleView.setTextColor(resolveColor(R.color.galtalorDarkSuccessPrimary))
        val chevronDrawable = loadDrawable(R.drawable.galtalor_ic_chevron_right)
        chevronView?.setImageDrawable(chevronDrawable)
        tintChevron(4)
      }

      else -> applyInitialStyle()
    }
  }

  /**
   * Must run after setImageDrawable, since it reads iconView.drawable. SRC_ATOP paints the color
   * only where the drawable is already opaque, so the icon's shape is kept.
   */
  private fun tintIcon(@ColorInt color: Int) {
    val drawable = iconView.drawable
    DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP)
    DrawableCompat.setTint(drawable, color)
  }

  /**
   * Tints the chevron, if there is one: 1 grey, 2 white, 3 primary, 4 success;
   * other codes leave it unchanged.
   */
  private fun tintChevron(state: Int) {
    // Rows without a chevron skip tinting entirely.
    val chevron = chevronView ?: return
    @ColorInt
    val color: Int
    // No branch covers codes other than 1 to 4, so the chevron keeps its previous tint. The
    // callers above only pass 1 to 4.
    when (state) {
      1 -> {
        color = resolveColor(R.color.galtalorDarkGrey)
        val drawable = chevron.drawable
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP)
        DrawableCompat.setTint(drawable, color)
      }

      2 -> {
        color = resolveColor(R.color.galtalorWhite)
        val drawable = chevron.drawable
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP)
        DrawableCompat.setTint(drawable, color)
      }

      3 -> {
        color = resolveColor(R.color.galtalorDarkPrimary)
        val drawable = chevron.drawable
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP)
        DrawableCompat.setTint(drawable, color)
      }

      4 -> {
        color = resolveColor(R.color.galtalorDarkSuccessPrimary)
        val drawable = chevron.drawable
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP)
        DrawableCompat.setTint(drawable, color)
      }
    }
  }

  /**
   * Converts a color resource into a packed color int for tinting and text color.
   */
  @ColorInt
  private fun resolveColor(@ColorRes colorRes: Int): Int =
    ContextCompat.getColor(context, colorRes)

  /**
   * Loads through AppCompatResources rather than the plain resources, with the same context as the
   * colors.
   */
  private fun loadDrawable(@DrawableRes drawableRes: Int): Drawable? =
    AppCompatResources.getDrawable(context, drawableRes)
}
