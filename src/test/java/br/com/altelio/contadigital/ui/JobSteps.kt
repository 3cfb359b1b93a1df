package br.com.altelio.contadigital.ui

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import br.com.altelio.contadigital.R
import br.com.altelio.contadigital.ui.home.HomeLogadoActivity
import host.Device
import host.closePurchaseNotices
import host.tap
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog

/**
 * Types [password] on the transaction-password keypad of the screen in front and confirms it; when [mistyped], first
 * a wrong key that the erase key takes back, as a user mends a slip.
 */
internal fun Device.typeTransactionPassword(password: String = "246802", mistyped: Boolean = false) {
    val ready = { root: View -> root.findViewById<Button>(R.id.btOpcao5)?.text?.contains(" ou ") == true }
    var root: View? = null
    assertTrue(runUntil {
        root = (topDialog()?.window?.decorView?.takeIf(ready) ?: screen?.window?.decorView?.takeIf(ready))
        root != null
    })
    val keypad = listOf(R.id.btOpcao1, R.id.btOpcao2, R.id.btOpcao3, R.id.btOpcao4, R.id.btOpcao5).map { root!!.findViewById<Button>(it) }
    if (mistyped) { tap(keypad[0]); tap(root!!.findViewById(R.id.btOpcao6)) }
    password.forEach { digit -> tap(keypad.first { it.text.split(" ou ").contains(digit.toString()) }) }
    tap(root!!.findViewById<View>(R.id.btConfirmar))
}

/** The dialog shown last that is still showing. */
internal fun topDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

/** Clicks the view showing [text] in the dialog in front, once it is laid out with a width (as a user sees it). */
internal fun Device.clickInDialog(text: String) {
    var target: View? = null
    assertTrue("no dialog button " + text, runUntil { target = topDialog()?.window?.decorView?.let { find(it, text) }; target != null })
    tap(target!!)
}

/** Waits for the dialog in front to say [text] in one of its texts that is laid out with a width. */
internal fun Device.dialogSays(text: String) =
    assertTrue("no dialog: " + text, runUntil { topDialog()?.window?.decorView?.let { texts(it) }.orEmpty().any { it.contains(text) } })

private fun texts(view: View): List<String> = when (view) {
    is TextView -> if (view.width > 0) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

private fun find(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text && view.visibility == View.VISIBLE && view.width > 0 -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}

/** Waits for a screen of type [T] in front and answers it. */
internal inline fun <reified T> Device.waitFor(seconds: Long = 30): T {
    assertTrue("waiting for " + T::class.java.simpleName + ", in front: " + screen?.javaClass?.simpleName, runUntil(seconds) { screen is T })
    return screen as T
}

/** Closes the screens in front down to the logged home, as the back key does, and answers the home's purchase notices. */
internal fun Device.backToHome() {
    while (screen !is HomeLogadoActivity) {
        screen!!.finish()
        runUntil(2) { screen!!.isFinishing.not() }
    }
    closePurchaseNotices()
}


/** The 47-digit typed line of a boleto of bank 101 for [cents], due on [due] (FEBRABAN layout and check digits). */
internal fun boletoLine(cents: Long, due: java.time.LocalDate): String {
    val factor = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(1997, 10, 7), due).let { if (it > 9999) it - 9000 else it }
    val body = "1019" + String.format("%04d%010d", factor, cents) + "0000000000000000000012345"
    var sum = 0
    body.reversed().forEachIndexed { i, c -> sum += (c - '0') * (2 + i % 8) }
    val dv = (11 - sum % 11).let { if (it == 0 || it > 9) 1 else it }
    val bar = body.substring(0, 4) + dv + body.substring(4)
    val f1 = bar.substring(0, 4) + bar.substring(19, 24)
    val f2 = bar.substring(24, 34)
    val f3 = bar.substring(34, 44)
    return f1 + mod10(f1) + f2 + mod10(f2) + f3 + mod10(f3) + bar[4] + bar.substring(5, 19)
}

/** The modulo-10 check digit of a boleto's field. */
internal fun mod10(s: String) = (10 - s.reversed().mapIndexed { i, c -> ((c - '0') * (2 - i % 2)).let { p -> if (p > 9) p - 9 else p } }.sum() % 10) % 10
