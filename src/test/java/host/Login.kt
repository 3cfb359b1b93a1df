package host

import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.acesso.AcessarContaActivity
import br.com.altelio.contadigital.ui.acesso.AcessarContaSenhaActivity
import br.com.altelio.contadigital.ui.acesso.LoginNovidadeActivity
import br.com.altelio.contadigital.ui.home.HomeActivity
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import kotlinx.coroutines.job
import org.junit.Assert.assertTrue

/** Clicks the view [id] of the screen in front once the dialogs over it have gone, as a user must wait (a loading dialog's answer). */
fun Device.click(id: Int): Boolean {
    assertTrue(!loading() || runUntil { !loading() })
    return tap(screen!!.findViewById(id))
}

/** Types [text] into the field [id] of the screen in front, one key at a time, as a user does. */
fun Device.type(id: Int, text: String) = reach(screen!!.findViewById<EditText>(id)).let { field -> text.forEach { field.append(it.toString()) } }

/** Taps [view] as a finger does: see [reach]. */
fun Device.tap(view: View): Boolean = reach(view).performClick()

/**
 * Brings [view] where a finger reaches it, as a user scrolls to it: its scrolling parents scroll to it, and it must then be
 * shown, with a width and a height, and lie inside its window (at least in part), with no dialog over that window (a tap
 * reaches only the top window: it waits for those that go by themselves).
 */
fun <T : View> Device.reach(view: T): T {
    runUntil { true } // what the last tap or key changed is laid out and drawn first (a field typed in brings itself into view)
    val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
    assertTrue("a dialog shows over $name: " + over(view).joinToString { says(it) }, over(view).isEmpty() || runUntil { over(view).isEmpty() })
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    runUntil { true }
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    assertTrue("a finger can't reach $name: shown ${view.isShown}, ${view.width}x${view.height} px at ${at.toList()} in a window of " +
        "${view.rootView.width}x${view.rootView.height}", view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect()))
    return view
}

/** Starts the app from its launcher up to the pre-login home, its loading dialog gone, as a user waits before a tap. */
fun Device.home() {
    launch()
    assertTrue(runUntil(60) { screen is HomeActivity && !loading() })
}

/**
 * Whether the account screen is in front with its resume's work done: it loads the saved account in the background and
 * then restores the account data, which a user sees before typing (a restore after typing replaces what was typed).
 */
fun Device.accountScreenReady() = runUntil { (screen as? AcessarContaActivity)?.lifecycleScope?.coroutineContext?.job?.children?.none() == true }

/** From the pre-login home, its "Entrar", the [account] and [cpf] typed and sent, as the login starts. */
fun Device.enterAccount(account: String, cpf: String) {
    click(R.id.btEntrar)
    assertTrue(runUntil { screen is LoginNovidadeActivity || screen is AcessarContaActivity })
    if (screen is LoginNovidadeActivity) click(R.id.btEntrar)
    assertTrue(accountScreenReady())
    type(R.id.etConta, account)
    type(R.id.etCPF, cpf)
    click(R.id.btEntrar)
}

/**
 * A user's login through the app's own screens, from its launcher: pre-login home, account and
 * CPF, the 6-digit password on the keypad (each key shows two digits), up to the logged home, its notices of a purchase
 * waiting for confirmation answered unless [answerNotices] is false.
 */
fun Device.login(account: String = "0010001-7", cpf: String = "52998224725", password: String = "135790", answerNotices: Boolean = true) {
    home()
    enterAccount(account, cpf)
    assertTrue(runUntil { (screen as? AcessarContaSenhaActivity)?.findViewById<Button>(R.id.btOpcao5)?.text?.contains(" ou ") == true })
    val keypad = listOf(R.id.btOpcao1, R.id.btOpcao2, R.id.btOpcao3, R.id.btOpcao4, R.id.btOpcao5).map { screen!!.findViewById<Button>(it) }
    password.forEach { digit -> tap(keypad.first { it.text.split(" ou ").contains(digit.toString()) }) }
    click(R.id.btEntrar)
    assertTrue(runUntil { screen is HomeLogadoActivity })
    if (answerNotices) closePurchaseNotices()
}

/**
 * Once the logged home in front has its answers, answers each notice over it of a purchase waiting for the customer's
 * confirmation (the home brings one each time it comes to the front) as a user does: its close, then "Não" to confirming it now.
 */
fun Device.closePurchaseNotices() {
    var settled = 0 // the answers' checks in a row that find the home settled (one call may start as another ends)
    assertTrue(runUntil {
        settled = if (screen is HomeLogadoActivity && answered() && dialogs().all { it.findViewById<View>(R.id.btnContinue) != null }) settled + 1 else 0
        settled > 3
    })
    dialogs().reversed().forEach { notice ->
        tap(notice.findViewById(R.id.ivTrailingClose))
        var no: View? = null
        assertTrue(runUntil { no = ArrayList<View>().also { dialogs().last().window!!.decorView.findViewsWithText(it, "Não", View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { (it as TextView).text.toString() == "Não" }; no != null })
        tap(no!!)
    }
}
