/*
 * Shows a CenterDialogRunnable alert in a Robolectric activity and checks its title and message,
 * and that its button runs the given action once and then closes the dialog.
 */
package api.client

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.com.altelio.contadigital.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CenterDialogRunnableTest {

    @Test
    fun theAlertShowsItsTextAndItsButtonRunsTheActionOnceAndCloses() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var taps = 0
        // run() is called directly on the test thread, so the dialog already exists when it
        // returns.
        CenterDialogRunnable(activity, null, "Atenção", "Saldo insuficiente", "OK", false) { taps++ }.run()

        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Atenção", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Saldo insuficiente", dialog.findViewById<TextView>(R.id.tvMessage).text.toString())
        val button = dialog.findViewById<Button>(R.id.btButton)
        // The button is clicked twice, yet one tap must be counted: the second click must not run
        // the action again.
        button.performClick()
        button.performClick()
        assertEquals(1, taps)
        assertFalse(dialog.isShowing)
    }
}
