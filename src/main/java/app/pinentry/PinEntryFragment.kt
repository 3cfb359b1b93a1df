/*
 * Runs a six-field PIN entry on RetailCreditDialogBinding, with a continue button that is enabled
 * only when every field holds one character. Subclasses must assign binding and btContinue before
 * onResume, because both are lateinit and read there. onResume masks each field and attaches one
 * shared watcher to all six. The watcher moves focus forward or back and then rechecks the button.
 * onPause detaches that watcher. getPin joins the six fields in order.
 */
package app.pinentry

import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import app.binding.RetailCreditDialogBinding

open class PinEntryFragment : ErrorDialogFragment() {

    /**
     * lateinit, so reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RetailCreditDialogBinding
    lateinit var btContinue: AppCompatButton
    /** The subclasses' name for the continue button. */
    var continueButton: AppCompatButton
        get() = btContinue
        set(value) { btContinue = value }

    /**
     * For example, five filled fields and an empty sixth give ok = false, so the button stays
     * dimmed and unclickable through setButtonEnabled.
     */
    fun updateContinueButton() {

        var ok = true
        for (item in listOf<View>(binding.digit1,
            binding.digit2,
            binding.digit3,
            binding.digit4,
            binding.digit5,
            binding.digit6)) {
            // Once ok is false, && skips the length check for the remaining fields.
            ok = ok && (item as AppCompatEditText).text.toString().length == 1
        }
        setButtonEnabled(ok, btContinue)
    }

    /**
     * Reads the real text, since the transformation only changes what is drawn. Nothing checks
     * lengths, so an empty field just shortens the result: "1", "2", "", "4", "5", "6" gives
     * "12456".
     */
    fun getPin(): String {
        return (binding.digit1.text.toString()
                + binding.digit2.text.toString()
                + binding.digit3.text.toString()
                + binding.digit4.text.toString()
                + binding.digit5.text.toString()
                + binding.digit6.text.toString())
    }
    /**
     * Created anew in each onResume. onPause must remove it through this same reference before it
     * is replaced.
     */
    lateinit var mDigitTextWatcher: TextWatcher

    /**
     * Final, so subclasses cannot change this wiring. The first updateContinueButton call matches
     * the button to text already in the fields before any listener exists.
     */
    final override fun onResume() {
        super.onResume()
        updateContinueButton()
        mDigitTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Advances to the next field when a digit is typed, goes back when it is cleared
            override fun afterTextChanged(s: Editable?) {
                // The watcher is shared and cannot tell which field fired, so it infers the field
                // from the activity's current focus. Focus outside the digits gives -1, and focus
                // is not moved.
                val focus = when (requireActivity().currentFocus?.id) {
                    binding.digit1.id -> 1
                    binding.digit2.id -> 2
                    binding.digit3.id -> 3
                    binding.digit4.id -> 4
                    binding.digit5.id -> 5
                    binding.digit6.id -> 6
                    else -> -1
                }
                if (focus >= 0) {
                    // Typing in digit3 moves to 4, and clearing it moves to 2. Typing in digit6
                    // gives 7, which is the continue button. Clearing digit1 gives 0, which
                    // moveFocus ignores.
                    moveFocus(this@PinEntryFragment, if (s.toString().isEmpty()) focus - 1 else focus + 1)
                }
                updateContinueButton()
            }
        }
        // Assigned before the six fields below read it, since it is lateinit.
        mPasswordTransformation = MaskTransformation()

        binding.digit1.transformationMethod = mPasswordTransformation
        binding.digit2.transformationMethod = mPasswordTransformation
        binding.digit3.transformationMethod = mPasswordTransformation
        binding.digit4.transformationMethod = mPasswordTransformation
        binding.digit5.transformationMethod = mPasswordTransformation
        binding.digit6.transformationMethod = mPasswordTransformation
        binding.digit1.addTextChangedListener(mDigitTextWatcher)
        binding.digit2.addTextChangedListener(mDigitTextWatcher)
        binding.digit3.addTextChangedListener(mDigitTextWatcher)
        binding.digit4.addTextChangedListener(mDigitTextWatcher)
        binding.digit5.addTextChangedListener(mDigitTextWatcher)
        binding.digit6.addTextChangedListener(mDigitTextWatcher)
    }

    final override fun onPause() {
        super.onPause()

        // This mirrors the six adds. A watcher left attached would stay alongside the new one made
        // in the next onResume, and both would fire on each change.
        binding.digit1.removeTextChangedListener(mDigitTextWatcher)
        binding.digit2.removeTextChangedListener(mDigitTextWatcher)
        binding.digit3.removeTextChangedListener(mDigitTextWatcher)
        binding.digit4.removeTextChangedListener(mDigitTextWatcher)
        binding.digit5.removeTextChangedListener(mDigitTextWatcher)
        binding.digit6.removeTextChangedListener(mDigitTextWatcher)
    }
    lateinit var mPasswordTransformation: MaskTransformation

    companion object {
        /**
         * Focuses the digit field at the given 1-based position; 7 is the continue button.
         */
        fun moveFocus(f: PinEntryFragment, index: Int) {
            // Any value outside 1..7, such as 0 or -1, leaves focus where it is.
            when (index) {
                1 -> f.binding.digit1.requestFocus()
                2 -> f.binding.digit2.requestFocus()
                3 -> f.binding.digit3.requestFocus()
                4 -> f.binding.digit4.requestFocus()
                5 -> f.binding.digit5.requestFocus()
                6 -> f.binding.digit6.requestFocus()
                7 -> f.btContinue.requestFocus()
                else -> { }
            }
        }
    }

    /**
     * Shows every character as '*'.
     */
    class MaskTransformation : PasswordTransformationMethod() {
        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            // Wraps the source instead of copying it, so the masked length follows the field's
            // current text.
            return MaskedCharSequence(source)
        }

        inner class MaskedCharSequence(private val mSource: CharSequence) :
            CharSequence {

            override fun get(index: Int): Char {
                // Returns '*' for every index without checking it against length.
                return '*'
            }

            override val length: Int
                get() = mSource.length

            override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
                // Wrapping the source's subsequence keeps sliced output masked and of matching
                // length.
                return MaskedCharSequence(mSource.subSequence(startIndex, endIndex))
            }
        }
    }

}
