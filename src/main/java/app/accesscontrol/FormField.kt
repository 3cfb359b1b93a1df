/*
 * Wraps a Material text input so that its border, end icon and text color show an active, inactive
 * or error state. It also wires optional text-change and Done callbacks through TextWatcherAdapter
 * and EditorActionHandler. The constructor installs a mutable stroke drawable as the layout
 * background, and every later state change recolors that same drawable through applyState.
 * setValid and setErrorVisible choose a state and track errorShown, which validateMinLength reads
 * to clear an error once the input gets shorter.
 */
package app.accesscontrol

import android.content.res.Resources
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import br.com.altelio.contadigital.R

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout


import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

class FormField(
    private val context: Context,
    inputLayout: TextInputLayout,
    val editText: TextInputEditText,
    val errorView: AppCompatTextView? = null,
    onTextChanged: ((CharSequence, Int, Int, Int) -> Unit)? = null,
    onEditorAction: (() -> Unit)? = null
) {
    /**
     * mutate gives this field its own drawable state, so setStroke does not recolor other views
     * that use the same resource.
     */
    private val strokeBackground = ContextCompat.getDrawable(context, R.drawable.background_codigo_barras)!!
        .mutate() as GradientDrawable
    /**
     * The icon is captured once at construction, so an end icon set on the layout later is not
     * tinted.
     */
    private val endIcon = inputLayout.endIconDrawable

    init {
        inputLayout.background = strokeBackground
        editText.setOnFocusChangeListener(FocusChangeHandler(this, 0))
        onTextChanged?.let { editText.addTextChangedListener(TextWatcherAdapter(it)) }
        onEditorAction?.let { editText.setOnEditorActionListener(EditorActionHandler(it, 0)) }
    }

    /**
     * True only while setErrorVisible(true) was the last state call. setValid and
     * setErrorVisible(false) reset it.
     */
    var errorShown: Boolean = false

    val text: String
        get() = editText.text.toString()

    // States: 1 = active, 2 = inactive, 3 = error
    fun applyState(status: Int) {
        var strokeColor = ContextCompat.getColor(context, R.color.buttonColorBlue)
        var drawableColor = ContextCompat.getColor(context, R.color.buttonColorBlue)
        var textColor = ContextCompat.getColor(context, R.color.colorBlack)
        // Status 2 changes only the stroke, and status 3 recolors stroke, icon and text. Status 1
        // or any other value keeps the blue and black defaults.
        when (status) {
            2 -> {
                strokeColor = ContextCompat.getColor(context, R.color.colorTimer)
            }
            3 -> {
                strokeColor = ContextCompat.getColor(context, R.color.roundedError)
                drawableColor = ContextCompat.getColor(context, R.color.roundedError)
                textColor = ContextCompat.getColor(context, R.color.roundedError)
            }
        }
        // The stroke is 2 dp converted to pixels with the system density and truncated. At density
        // 2.75 this is 5.5, giving 5 px.
        strokeBackground.setStroke((2 * Resources.getSystem().displayMetrics.density).toInt(), strokeColor)
        endIcon?.let { drawable ->
            DrawableCompat.setTint(drawable, drawableColor)
        }
        editText.setTextColor(textColor)
    }

    fun setValid(valid: Boolean) {
        errorShown = false
        if (valid) {
            applyState(1)
        } else {
            applyState(2)
        }
    }

    fun setErrorVisible(visible: Boolean) {
        errorShown = visible
        if (visible) {
            applyState(3)
            errorView?.visibility = View.VISIBLE
        } else {
            // Hiding the error leaves the error colors in place until setValid or applyState is
            // called.
            errorView?.visibility = View.GONE
        }
    }

    fun validateMinLength(
        input: CharSequence,
        totalLength: Int,
        vararg others: FormField
    ) {
        // Acts only while an error is shown and the input is shorter than totalLength. For
        // example, with totalLength 11 and 10 characters, this field resets to active, the others
        // go inactive and every error view is hidden. setValid clears errorShown, so later calls
        // do nothing until an error is shown again.
        if (errorShown && input.length < totalLength) {
            setValid(true)
            errorView?.visibility = View.GONE
            others.forEach {
                it.setValid(false)
                it.errorView?.visibility = View.GONE
            }
        }
    }

    object ButtonStyler {
        fun styleButton(
            context: Context,
            enabled: Boolean,
            button: AppCompatButton?
        ) {
            val drawable = button?.background!!.mutate() as GradientDrawable
            if (enabled) {
                drawable.setColor(ContextCompat.getColor(context, R.color.buttonColorEmprestimo))
                button?.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
            } else {
                drawable.setColor(ContextCompat.getColor(context, R.color.disabledButtonBackground))
                button?.setTextColor(ContextCompat.getColor(context, R.color.colorTimer))
            }
            // Enabled and clickable change together, so a disabled button also ignores taps.
            button?.isEnabled = enabled
            button?.isClickable = enabled
        }
    }
}
