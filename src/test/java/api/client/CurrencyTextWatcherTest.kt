/*
 * Checks that CurrencyTextWatcher treats typed digits as cents: "123456" becomes R$ 1.234,56, and
 * appending 7 shifts it to 12.345,67.
 */
package api.client

import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CurrencyTextWatcherTest {

    @Test
    fun typedDigitsShiftIntoCentsAndFormatAsReais() {
        val editText = EditText(RuntimeEnvironment.getApplication())
        var changes = 0
        editText.addTextChangedListener(CurrencyTextWatcher(editText) { changes++ })

        editText.setText("123456")
        // The gap after R$ is a non-breaking space, so a plain space here would fail.
        assertEquals("R$\u00a01.234,56", editText.text.toString())
        editText.append("7")
        assertEquals("R$\u00a012.345,67", editText.text.toString())
        assertEquals(editText.text.length, editText.selectionStart)
        // Two edits give two callbacks, so the watcher's own rewrite of the text is not counted.
        assertEquals(2, changes)
    }
}
