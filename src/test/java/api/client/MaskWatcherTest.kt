/*
 * Checks two text watchers that rewrite an EditText's digits into a masked form whenever text is
 * set or appended. The expected strings show that the watcher's mode, the digit count or the first
 * digit decide which layout is used.
 */
package api.client

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaskWatcherTest {

    private fun field() = EditText(RuntimeEnvironment.getApplication())

    @Test
    fun documentMaskSwitchesFromCpfToCnpjPastElevenDigits() {
        val editText = field()
        // With mode 0, ten digits get the dotted layout. Appending two more, for twelve in all,
        // switches to the slash layout, and the cursor is left at the end.
        editText.addTextChangedListener(DocumentMaskWatcher(editText, 0))
        editText.setText("1234567890")
        assertEquals("123.456.789-0", editText.text.toString())
        editText.append("12")
        assertEquals("12.345.678/9012", editText.text.toString())
        assertEquals(editText.text.length, editText.selectionStart)

        val cpfOnly = field()
        // With mode 2 the first layout is kept past eleven digits: the fourteen digits typed are
        // cut back to eleven.
        cpfOnly.addTextChangedListener(DocumentMaskWatcher(cpfOnly, 2))
        cpfOnly.setText("12345678901234")
        assertEquals("123.456.789-01", cpfOnly.text.toString())
    }

    @Test
    fun barcodeMaskFollowsTheFirstDigitAndKeepsMaskedText() {
        val editText = field()
        editText.addTextChangedListener(PhoneMaskWatcher(editText))
        editText.setText("8123456789012")
        // A leading 8 and a leading 1 give different separators and groupings, so the first digit
        // picks the layout.
        assertEquals("81234567890-1 2", editText.text.toString())
        editText.setText("123456")
        assertEquals("12345.6", editText.text.toString())
        editText.append("7")
        assertEquals("12345.67", editText.text.toString())
    }
}
